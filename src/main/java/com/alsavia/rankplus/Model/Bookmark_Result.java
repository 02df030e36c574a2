package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The bookmark status after a toggle: 1 bookmarked, 0 removed.
 */
public class Bookmark_Result {
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
