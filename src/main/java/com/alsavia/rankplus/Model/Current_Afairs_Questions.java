package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One question asked on a current-affairs item, with its answer.
 */
public class Current_Afairs_Questions {
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
