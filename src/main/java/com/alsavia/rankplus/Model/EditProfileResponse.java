package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a profile update: the status and the student's record as now stored.
 */
public class EditProfileResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("user")
    private HomeUser user;

    public boolean getStatus() {
        return status;
    }

    public HomeUser getUser() {
        return user;
    }
}
