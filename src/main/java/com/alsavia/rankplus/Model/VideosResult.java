/*
 * Gson-filled record of one subject video. Every field is read-only except the bookmark flag,
 * which can be changed on the parsed object so that a shown list reflects the new state.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One subject video: video_url is a YouTube link, bm_status 1 when the user has bookmarked it.
 */
public class VideosResult {
    @SerializedName("id")
    private int id;
    @SerializedName("sub_id")
    private int subId;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("heading")
    private String heading;
    @SerializedName("description")
    private String description;
    @SerializedName("bm_status")
    private int bmStatus;
    /**
     * The upload time stays the raw string, with no parsing or time-zone handling here.
     */
    @SerializedName("upload_time")
    private String uploadTime;

    public int getId() {
        return id;
    }

    public int getSubId() {
        return subId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public int getBmStatus() {
        return bmStatus;
    }

    /**
     * This is the only setter; it changes the bookmark flag in place without a new request.
     */
    public void setBmStatus(int bmStatus) {
        this.bmStatus = bmStatus;
    }

    public String getUploadTime() {
        return uploadTime;
    }
}
