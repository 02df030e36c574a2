package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The questions of one subject of an attempt, with the option chosen and the right answer. */
public class PrSummeryDetails_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<CorrectAns_Result> results;

    public boolean isStatus() {
        return status;
    }

    public List<CorrectAns_Result> getResults() {
        return results;
    }
}
