package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a like toggle: like_status 1 liked, 0 unliked, and the new like count.
 */
public class TrollsLikeResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("like_status")
    private int like_status;
    @SerializedName("like_count")
    private int like_count;

    public boolean isStatus() {
        return status;
    }

    public int getLike_status() {
        return like_status;
    }

    public int getLike_count() {
        return like_count;
    }
}
