package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of questions under "result", with the number of questions deleted from the paper and its
 * total mark.
 */
public class Pq_Questions_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Pq_Questions_Result> results;
    @SerializedName("deleted_questions")
    private int deleted_questions;
    @SerializedName("total_mark")
    private int total_mark;

    public boolean isStatus() {
        return status;
    }

    public List<Pq_Questions_Result> getPq_questions_results() {
        return results;
    }

    public int getDeleted_questions() {
        return deleted_questions;
    }

    public int getTotal_mark() {
        return total_mark;
    }
}
