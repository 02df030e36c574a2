package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The notifications sent to a student and the student's institute, newest first.
 */
public class NotificationResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<NotificationModel> notifications;

    public boolean getStatus() {
        return status;
    }

    public List<NotificationModel> getNotifications() {
        return notifications;
    }
}
