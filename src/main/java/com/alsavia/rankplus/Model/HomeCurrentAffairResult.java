/*
 * Gson model for one current affairs item in the home reply: id, heading, description, image,
 * date, user, course, sub and level ids, and a nested "questions" array. It uses
 * Current_Afairs_Questions for that array, the same element type as Current_Affairs_Result, but
 * carries id fields in place of bookmark fields. Every field has a getter and a setter.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCurrentAffairResult {
    @SerializedName("id")
    private int id;

    @SerializedName("heading")
    private String heading;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    /**
     * date stays a raw string; no parsing happens here.
     */
    @SerializedName("date")
    private String date;

    /**
     * The four id fields are ints, so a missing key reads as 0, which cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("course_id")
    private int course_id;

    @SerializedName("sub_id")
    private int sub_id;

    @SerializedName("level_id")
    private int level_id;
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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public List<Current_Afairs_Questions> getCurrent_afairs_questions() {
        return current_afairs_questions;
    }

    /**
     * Stores the given list reference as is, so later changes to that list are visible through the
     * getter.
     */
    public void setCurrent_afairs_questions(List<Current_Afairs_Questions> current_afairs_questions) {
        this.current_afairs_questions = current_afairs_questions;
    }
}
