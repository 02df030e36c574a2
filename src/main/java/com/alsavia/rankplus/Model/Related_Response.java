package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The questions whose answer matches the one asked about, under "result".
 */
public class Related_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Related_Result> results;

    public boolean isStatus() {
        return status;
    }

    public List<Related_Result> getRelated_results() {
        return results;
    }
}
