package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a posted comment; message is the text shown to the user.
 */
public class AddCommentResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
