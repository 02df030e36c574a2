package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One note of a subject; file_name is its file in the notes folder, bookmark_status is 1 when the
 * student has bookmarked it.
 */
public class NotesResult {
    @SerializedName("notes_id")
    private int notes_id;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("file_name")
    private String file_name;
    @SerializedName("bookmark_status")
    private int bookmark_status;

    public int getNotes_id() {
        return notes_id;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
