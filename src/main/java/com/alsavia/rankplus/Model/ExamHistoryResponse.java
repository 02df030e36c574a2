/*
 * Gson model for an exam history reply: a boolean "status" and a "result" array of
 * ExamHistoryDetails_Model rows.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamHistoryResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<ExamHistoryDetails_Model> examHistoryDetails_models;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the list as parsed; no setter exists, and an absent "result" yields null.
     */
    public List<ExamHistoryDetails_Model> getExamHistoryDetails_models() {
        return examHistoryDetails_models;
    }


}
