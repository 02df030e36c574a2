/*
 * Gson model for an exam list reply: a "status" flag and a "result" array of ExamListResult
 * entries, read only through getters.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamListResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<ExamListResult> tExamListResults;

    public boolean isStatus() {
        return status;
    }



    public List<ExamListResult> getExamListResults() {
        return tExamListResults;
    }

}
