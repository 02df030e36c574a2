/*
 * Gson-filled, read-only figures for one past attempt. Score and average time are floats, so
 * fractional values survive parsing, while the three counts and the total time are whole ints.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/** Score, counts and times (seconds) of one past attempt. */
public class TExamHistory_Result {
    @SerializedName("avg_time")
    private float avg_time;
    /**
     * As a float, the score can hold fractional marks such as 12.75.
     */
    @SerializedName("score")
    private float score;
    @SerializedName("correct")
    private int correct;
    @SerializedName("wrong")
    private int wrong;
    @SerializedName("unanswered")
    private int unanswered;
    @SerializedName("total_time")
    private int total_time;

    public float getAvg_time() {
        return avg_time;
    }

    public float getScore() {
        return score;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getUnanswered() {
        return unanswered;
    }

    public int getTotal_time() {
        return total_time;
    }
}
