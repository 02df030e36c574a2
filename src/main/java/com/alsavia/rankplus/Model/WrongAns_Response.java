package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The wrongly answered questions of an attempt, with the option chosen and the right answer. */
public class WrongAns_Response {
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
