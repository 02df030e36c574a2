/*
 * Gson model for a reply whose "status" flag and "result" array bind to status and comments;
 * absent keys leave false and null.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentsResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Comment> comments;




    public List<Comment> getComments() {
        return comments;
    }

    public boolean getStatus() {
        return status;
    }
}
