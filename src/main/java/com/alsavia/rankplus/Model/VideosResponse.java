/*
 * Gson target for one subject's videos: a status flag and the list parsed from "result" into the
 * field videos.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The videos of one subject under "result".
 */
public class VideosResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<VideosResult> videos;

    public boolean getStatus() {
        return status;
    }

    /**
     * Returns the list itself, or null if the key was absent.
     */
    public List<VideosResult> getVideos() {
        return videos;
    }
}
