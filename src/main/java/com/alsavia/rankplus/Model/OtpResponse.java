package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the code check. action is "login" for a student already registered, whose institute
 * and session token come with it, and "register" for a new one, who still has to give a name.
 */
public class OtpResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("action")
    private String action;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("institute_id")
    private int instituteId;
    @SerializedName("token")
    private String token;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }

    public int getUserId() {
        return userId;
    }

    public int getInstituteId() {
        return instituteId;
    }

    public String getToken() {
        return token;
    }
}
