/*
 * Gson model for a reply with a "status" flag and a "result" array of TExamListResult entries,
 * with setters for both.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpiredExamListResponse {
    @SerializedName("status")
    private boolean status;
    /**
     * The element type here is TExamListResult, not the ExamListResult used by ExamListResponse,
     * so the two replies do not share a list type.
     */
    @SerializedName("result")
    private List<TExamListResult> tExamListResults;




    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<TExamListResult> gettExamListResults() {
        return tExamListResults;
    }

    public void settExamListResults(List<TExamListResult> tExamListResults) {
        this.tExamListResults = tExamListResults;
    }
}
