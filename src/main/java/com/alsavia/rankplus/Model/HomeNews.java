/*
 * One news entry read by Gson from JSON; fields missing from the reply stay null, and id stays 0.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One news item of Home's news row.
 */
public class HomeNews {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("author")
    private String author;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * image is returned as received; nothing here adds a path or host.
     */
    public String getImage() {
        return image;
    }

    public String getAuthor() {
        return author;
    }
}
