package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One question of a scheduled exam with its four options; right_option (1 to 4) names the right one.
 */
public class TExamQuestResult {
    @SerializedName("question_id")
    private int question_id;
    @SerializedName("sub_id")
    private int sub_id;
    @SerializedName("top_parent")
    private int top_parent;
    @SerializedName("q_type")
    private int q_type;
    @SerializedName("question")
    private String question;
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    @SerializedName("option4")
    private String option4;
    @SerializedName("right_option")
    private int right_option;

    public int getQuestion_id() {
        return question_id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public int getTop_parent() {
        return top_parent;
    }

    public int getQ_type() {
        return q_type;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption(int number) {
        return number == 1 ? option1 : number == 2 ? option2 : number == 3 ? option3 : option4;
    }

    public int getRight_option() {
        return right_option;
    }
}
