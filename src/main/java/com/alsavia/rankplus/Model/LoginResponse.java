package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the one-time-code requests (send, resend, call me): whether the code went out, and why
 * not.
 */
public class LoginResponse {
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
