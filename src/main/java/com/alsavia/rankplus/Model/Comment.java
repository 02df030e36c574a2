package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A student's comment on a video or audio class, with the institute's reply once there is one.
 */
public class Comment {
    @SerializedName("comment")
    private String comment;
    @SerializedName("reply")
    private String reply;
    @SerializedName("date")
    private String date;

    public String getComment() {
        return comment;
    }

    public String getReply() {
        return reply;
    }

    public String getDate() {
        return date;
    }
}
