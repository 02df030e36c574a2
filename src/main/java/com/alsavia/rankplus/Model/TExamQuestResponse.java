package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The questions of a scheduled exam. For a physical exam the server adds the seconds left and,
 * when extra time is granted (extra_status 1), the questions of the extra time.
 */
public class TExamQuestResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<TExamQuestResult> tExamQuestResults;
    @SerializedName("message")
    private String message;
    @SerializedName("remaining_time")
    private int remainingTime;
    @SerializedName("extra_status")
    private int extraStatus;
    @SerializedName("extra_questions")
    private List<TExamQuestResult> extraTimeQuestions;
    @SerializedName("exam_id")
    private String examId;

    public boolean isStatus() {
        return status;
    }

    public List<TExamQuestResult> gettExamQuestResults() {
        return tExamQuestResults;
    }

    public String getMessage() {
        return message;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getExtraStatus() {
        return extraStatus;
    }

    public List<TExamQuestResult> getExtraTimeQuestions() {
        return extraTimeQuestions;
    }

    public String getExamId() {
        return examId;
    }
}
