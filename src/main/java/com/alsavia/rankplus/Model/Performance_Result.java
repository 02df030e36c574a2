/*
 * Holds a period's totals as Gson reads them, keeping every figure as a String exactly as sent.
 * Being Serializable, it can travel whole in an Intent extra or Bundle. Screens must parse each
 * figure, and any key the server leaves out reads as null.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Totals of a period: counts of questions, the marks, and times in seconds (per exam for the
 * max/min/avg times). The server sends every figure as text.
 */
public class Performance_Result implements Serializable {
    @SerializedName("question_count")
    private String question_count;
    @SerializedName("correct_count")
    private String correct_count;
    @SerializedName("skipped_count")
    private String skipped_count;
    @SerializedName("wrong_count")
    private String wrong_count;
    /**
     * max_time, min_time and avg_time are seconds per exam; e.g. exams taking 60 and 90 seconds
     * would give "90", "60" and "75".
     */
    @SerializedName("max_time")
    private String max_time;
    @SerializedName("min_time")
    private String min_time;
    @SerializedName("avg_time")
    private String avg_time;
    @SerializedName("total_mark")
    private String total_mark;
    @SerializedName("total_time")
    private String total_time;
    @SerializedName("total_allocated_time")
    private String total_allocated_time;
    @SerializedName("total_exam")
    private String total_exam;
    @SerializedName("avg_mark")
    private String avg_mark;
    /**
     * Like the other figures, these arrive as text, so parse them before comparing: compared as
     * strings, "9" sorts after "10".
     */
    @SerializedName("min_mark")
    private String min_mark;
    @SerializedName("max_mark")
    private String max_mark;

    public String getQuestion_count() {
        return question_count;
    }

    public String getCorrect_count() {
        return correct_count;
    }

    public String getSkipped_count() {
        return skipped_count;
    }

    public String getWrong_count() {
        return wrong_count;
    }

    public String getMax_time() {
        return max_time;
    }

    public String getMin_time() {
        return min_time;
    }

    public String getAvg_time() {
        return avg_time;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getTotal_allocated_time() {
        return total_allocated_time;
    }

    public String getTotal_exam() {
        return total_exam;
    }

    public String getAvg_mark() {
        return avg_mark;
    }

    public String getMin_mark() {
        return min_mark;
    }

    public String getMax_mark() {
        return max_mark;
    }
}
