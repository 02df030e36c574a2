package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of the dates that have daily topics, newest first. */
public class TopicDateResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<DateModel> dates;

    public boolean isStatus() {
        return status;
    }

    public List<DateModel> getDates() {
        return dates;
    }
}
