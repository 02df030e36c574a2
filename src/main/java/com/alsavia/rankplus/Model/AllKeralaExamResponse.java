/*
 * Wraps today's all-Kerala exam list as Gson reads it; exams stays null when the reply has no
 * result key.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Today's all-Kerala (PSC) exams.
 */
public class AllKeralaExamResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<ExamListResult> exams;

    public boolean isStatus() {
        return status;
    }

    public List<ExamListResult> getExams() {
        return exams;
    }
}
