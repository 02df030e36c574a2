package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One troll: a captioned image (a file name under trolls/), its like count and whether the asking
 * student likes it (like_status 1).
 */
public class TrollsResult {
    @SerializedName("id")
    private int id;
    @SerializedName("heading")
    private String heading;
    @SerializedName("image")
    private String image;
    @SerializedName("like_count")
    private int like_count;
    @SerializedName("like_status")
    private int like_status;

    public int getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getImage() {
        return image;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }
}
