package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's summary of an exam attempt: score and average time, a band from 1 (very weak) to
 * 6 (excellent), the student's name and photo, and for physical exams an optional offline status.
 */
public class PracticeSummeryResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("parentwise")
    private List<PracticeResult_Parentwise> practiceResult_parentwises;
    @SerializedName("parents")
    private List<PracticeSummery_Parent> practiceSummeryParents;
    @SerializedName("result")
    private PracticeSummeryResult practiceSummeryResult;
    @SerializedName("offline_status")
    private String offlineStatus;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_image")
    private String userImage;
    @SerializedName("result_status")
    private int result_status;

    public boolean isStatus() {
        return status;
    }

    public List<PracticeResult_Parentwise> getPracticeResult_parentwises() {
        return practiceResult_parentwises;
    }

    public List<PracticeSummery_Parent> getPracticeSummeryParents() {
        return practiceSummeryParents;
    }

    public PracticeSummeryResult getPracticeSummeryResult() {
        return practiceSummeryResult;
    }

    public String getOfflineStatus() {
        return offlineStatus;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public int getResult_status() {
        return result_status;
    }
}
