/*
 * Gson model for one current affairs item: heading, description, image, date, bookmark fields and
 * a nested "questions" array parsed into Current_Afairs_Questions objects. Every field has a
 * setter, so values such as the bookmark status can be changed in place after parsing.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Current_Affairs_Result {

    @SerializedName("id")
    private int id;
    @SerializedName("question_type")
    private int question_type;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    /**
     * date is kept as the raw string from the reply; no parsing or formatting happens here.
     */
    @SerializedName("date")
    private String date;
    /**
     * bookmark_status and bookmark_type are plain ints with no range check, and a missing key
     * reads as 0.
     */
    @SerializedName("bookmark_status")
    private int bookmark_status;
    @SerializedName("bookmark_type")
    private int bookmark_type;
    /**
     * Gson parses the nested "questions" array into the listed element type; an absent key leaves
     * the list null, not empty.
     */
    @SerializedName("questions")
    private List<Current_Afairs_Questions> current_afairs_questions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Current_Afairs_Questions> getCurrent_afairs_questions() {
        return current_afairs_questions;
    }

    /**
     * The setter stores the given list reference as is, so later changes to that list show through
     * getCurrent_afairs_questions.
     */
    public void setCurrent_afairs_questions(List<Current_Afairs_Questions> current_afairs_questions) {
        this.current_afairs_questions = current_afairs_questions;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }

    public int getBookmark_type() {
        return bookmark_type;
    }

    public void setBookmark_type(int bookmark_type) {
        this.bookmark_type = bookmark_type;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }
}
