/*
 * A capsule row as Gson reads it from a page of capsules; the bookmark state is the only field
 * that can change after parsing.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One capsule (a short note); bookmark_status is 1 when the student has bookmarked it.
 */
public class CapsuleResult {
    @SerializedName("id")
    private int id;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("bookmark_status")
    private int bookmark_status;

    public int getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * Lets a caller change a loaded capsule's bookmark state in place; nothing here checks the
     * value.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
