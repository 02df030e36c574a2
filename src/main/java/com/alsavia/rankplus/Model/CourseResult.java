/*
 * Gson model for one course entry: id, name, icon, cover image and two int status flags, read from
 * the keys in the annotations.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

public class CourseResult {
    @SerializedName("id")
    private int id;
    /**
     * The JSON key "course" binds to courseName, so the getter name differs from the key.
     */
    @SerializedName("course")
    private String courseName;

    @SerializedName("icon")
    private String icon;


    @SerializedName("cover_image")
    private String coverImage;


    /**
     * status and publish_status are separate ints; a missing key reads as 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("publish_status")
    private int publish_status;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getStatus() {
        return status;
    }
    public int getPublish_status() {
        return publish_status;
    }
}
