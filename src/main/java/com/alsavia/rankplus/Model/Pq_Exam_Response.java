/*
 * Gson reads this wrapper around the exam list. Check isStatus first, since results stays null
 * when the server sends no "result" key.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The exams of previous question papers under "result".
 */
public class Pq_Exam_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Pq_Exam_Result> results;

    public boolean isStatus() {
        return status;
    }

    public List<Pq_Exam_Result> getPq_exam_results() {
        return results;
    }
}
