/*
 * Gson fills one previous-paper question from JSON. The only field that can change after reading
 * is bookmark_status, through setBookmark_status.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One question with its four options; right_option (1 to 4) names the right one, answer is its
 * text and bookmark_status is 1 when the student has bookmarked it.
 */
public class Pq_Questions_Result {
    @SerializedName("id")
    private int id;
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
    /**
     * Runs 1 to 4 and points at option1 to option4; e.g. right_option 3 names option3, whose text
     * answer also carries.
     */
    @SerializedName("right_option")
    private int right_option;
    @SerializedName("answer")
    private String answer;
    @SerializedName("description")
    private String description;
    @SerializedName("bookmark_status")
    private int bookmark_status;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public int getRight_option() {
        return right_option;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDescription() {
        return description;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * Changes only this object in memory and sends nothing to the server, so a later reload shows
     * whatever the server holds.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
