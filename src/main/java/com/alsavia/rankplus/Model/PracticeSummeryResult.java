package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/** The server's score and average seconds per answered question for one attempt. */
public class PracticeSummeryResult {
    @SerializedName("score")
    private float score;
    @SerializedName("avg_time")
    private float avg_time;

    public float getScore() {
        return score;
    }

    public float getAvg_time() {
        return avg_time;
    }
}
