package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One success story of the institute: a student, the exam and the rank won; image is a file name
 * under achievements/crop/.
 */
public class AchievementsResult {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("rank")
    private String rank;
    @SerializedName("exam")
    private String exam;
    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getExam() {
        return exam;
    }

    public String getImage() {
        return image;
    }
}
