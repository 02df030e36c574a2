package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One student's place in an exam's rank list; image is a file name under student_reg/.
 */
public class Ranklist_Model {
    @SerializedName("rank")
    private int rank;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("score")
    private String score;

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }
}
