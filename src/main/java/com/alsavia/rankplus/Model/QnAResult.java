/*
 * Gson fills one question-bank entry. After reading, only bookmark_status can change, through
 * setBookmark_status, which alters this object alone and sends nothing to the server.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One question of the question bank with its answer; bookmark_status is 1 when bookmarked.
 */
public class QnAResult {
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("bookmark_status")
    private int bookmark_status;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Compare against 1 for bookmarked; a missing key reads as 0.
     */
    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
