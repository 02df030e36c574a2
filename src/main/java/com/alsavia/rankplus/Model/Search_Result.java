package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A piece of content found by a search: its type (the Search tab codes) and its HTML title and text.
 */
public class Search_Result {
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
