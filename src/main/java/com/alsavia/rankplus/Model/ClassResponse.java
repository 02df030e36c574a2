package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of classes: "result" holds at most 20, fewer on the last page.
 */
public class ClassResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Class_Model> scheduledModels;

    public boolean getStatus() {
        return status;
    }

    public List<Class_Model> getScheduledModels() {
        return scheduledModels;
    }
}
