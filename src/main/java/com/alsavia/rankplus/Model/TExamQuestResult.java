package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One question of a scheduled exam: a question with its four options as in a practice exam, named
 * by question_id.
 */
public class TExamQuestResult extends PracticeResult {
    @SerializedName("question_id")
    private int question_id;

    public int getQuestion_id() {
        return question_id;
    }
}
