package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the app's update history, newest first.
 */
public class UpdateHistoryResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<WhatsNewModel> updates;

    public boolean getStatus() {
        return status;
    }

    public List<WhatsNewModel> getUpdates() {
        return updates;
    }
}
