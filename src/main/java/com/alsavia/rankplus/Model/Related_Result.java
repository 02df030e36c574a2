package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One related question; question_type tells its source: 1 SCERT, 2 previous questions, 3 question
 * bank, 4 current affairs.
 */
public class Related_Result {
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("question_type")
    private int question_type;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getQuestion_type() {
        return question_type;
    }
}
