package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One question asked on a current-affairs item, with its answer.
 */
public class Current_Afairs_Questions {
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
