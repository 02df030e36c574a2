/*
 * Gson-filled holder for one SCERT question. Every field is read-only except the bookmark flag,
 * which can be changed in place after parsing. Because of this, a list that holds the object sees
 * the new state without another request.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One SCERT textbook question with its answer. description is its formula (formula_status 1) or
 * hint, and the "solution_image" key names the hint's image.
 */
public class SCERTResult {
    /**
     * Gson leaves an unset primitive at its Java default, so a missing id reads as 0 and a missing
     * flag also reads as 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("description")
    private String description;
    @SerializedName("solution_image")
    private String hintImage;
    @SerializedName("formula_status")
    private int formula_status;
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

    public String getDescription() {
        return description;
    }

    public String getHintImage() {
        return hintImage;
    }

    public int getFormula_status() {
        return formula_status;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * This is the only mutator here. It updates the bookmark flag on the already-parsed object
     * instead of building a new one.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
