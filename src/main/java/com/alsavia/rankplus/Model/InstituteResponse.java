/*
 * Carries the whole institute page in one reply parsed by Gson. It holds a status, text fields and
 * four lists that reuse other screens' row types (CourseResult, AchievementsResult, Class_Model,
 * ExamListResult).
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An institute's profile: image (a file name under institute/), name, address, description, contact
 * phone, and its courses, achievements, featured classes and model exams.
 */
public class InstituteResponse {
    /**
     * status is false both when the server sends false and when the key is missing, since Gson
     * leaves a boolean at its default.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("description")
    private String description;
    @SerializedName("contact")
    private String contact;
    /**
     * Each of these four lists is null, not empty, when its key is missing from the reply, so
     * callers need a null check before iterating.
     */
    @SerializedName("courses")
    private List<CourseResult> courses;
    @SerializedName("achievements")
    private List<AchievementsResult> achievements;
    @SerializedName("featured_classes")
    private List<Class_Model> featuredClasses;
    @SerializedName("model_exams")
    private List<ExamListResult> modelExams;

    public boolean isStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getContact() {
        return contact;
    }

    public List<CourseResult> getCourses() {
        return courses;
    }

    public List<AchievementsResult> getAchievements() {
        return achievements;
    }

    public List<Class_Model> getFeaturedClasses() {
        return featuredClasses;
    }

    public List<ExamListResult> getModelExams() {
        return modelExams;
    }
}
