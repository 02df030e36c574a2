package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One question's answer in an exam attempt. The exam screens seed one per question (not answered,
 * ans_status 2, selected "null"); the question adapters fill in the choice, whether it was right
 * and the time spent. The list is sent as JSON in the "result" field of the summary requests.
 */
public class ResultData_Model implements Serializable {
    /** ans_status values. */
    public static final int WRONG = 0, RIGHT = 1, NOT_ANSWERED = 2;

    @SerializedName("question_id")
    private int questionId;
    @SerializedName("sub_id")
    private int subId;
    @SerializedName("top_parent")
    private int topParent;
    @SerializedName("time")
    private long time;
    @SerializedName("ans_status")
    private int ansStatus;
    /** The chosen option (1 to 4) as text. */
    @SerializedName("selected")
    private String selected;
    @SerializedName("answer")
    private String answer;
    /** 1 for institute exams, 7 for PSC exams. */
    @SerializedName("status")
    private int status;
    @SerializedName("q_type")
    private int qType;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("exam_id")
    private String examId;

    public ResultData_Model(int questionId, int subId, int topParent, long time, int ansStatus, String selected,
                            String answer, int status, int qType, int userId, String examId) {
        this.questionId = questionId;
        this.subId = subId;
        this.topParent = topParent;
        this.time = time;
        this.ansStatus = ansStatus;
        this.selected = selected;
        this.answer = answer;
        this.status = status;
        this.qType = qType;
        this.userId = userId;
        this.examId = examId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getAnsStatus() {
        return ansStatus;
    }

    public String getSelected() {
        return selected;
    }

    /** Records the option chosen, whether it is the right one and the seconds spent on the question. */
    public void setAnswer(String selected, int ansStatus, long time) {
        this.selected = selected;
        this.ansStatus = ansStatus;
        this.time = time;
    }
}
