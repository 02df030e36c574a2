package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The trolls feed, newest first, with the asking student's likes.
 */
public class TrollsResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<TrollsResult> trollsResults;

    public boolean isStatus() {
        return status;
    }

    public List<TrollsResult> getTrollsResults() {
        return trollsResults;
    }
}
