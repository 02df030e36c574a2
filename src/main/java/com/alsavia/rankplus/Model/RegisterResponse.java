package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the registration: the institute the student now belongs to and the session token.
 */
public class RegisterResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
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

    public int getInstituteId() {
        return instituteId;
    }

    public String getToken() {
        return token;
    }
}
