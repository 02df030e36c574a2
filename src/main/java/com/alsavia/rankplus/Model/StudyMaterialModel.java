/*
 * Gson-filled, read-only record of one study material: its id, title, date string and file name.
 * It has no setters, so values stay as parsed.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One study material; file is its file in the study-material folder.
 */
public class StudyMaterialModel {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    /**
     * Holds only the file name; the folder path is added by whoever builds the link.
     */
    @SerializedName("file")
    private String file;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The date stays the raw string, and nothing here parses it.
     */
    public String getDate() {
        return date;
    }

    public String getFile() {
        return file;
    }
}
