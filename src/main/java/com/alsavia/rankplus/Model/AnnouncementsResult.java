package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One announcement of the institute: image is a full URL; audio (a file name under audiofiles/)
 * and video_url are optional.
 */
public class AnnouncementsResult {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("author")
    private String author;
    @SerializedName("audio")
    private String audio;
    @SerializedName("video_url")
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getAuthor() {
        return author;
    }

    public String getAudio() {
        return audio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
