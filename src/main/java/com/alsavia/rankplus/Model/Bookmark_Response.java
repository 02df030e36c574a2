package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a bookmark toggle; bookmark_result holds the new status.
 */
public class Bookmark_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("bookmark_result")
    private Bookmark_Result bookmark_result;

    public boolean isStatus() {
        return status;
    }

    public Bookmark_Result getBookmark_result() {
        return bookmark_result;
    }
}
