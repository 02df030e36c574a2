package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One exam of the previous question papers; icon is its file in the pqexam crop folder.
 */
public class Pq_Exam_Result {
    @SerializedName("pqexam_id")
    private int pqexam_id;
    @SerializedName("pqexam")
    private String pqexam;
    @SerializedName("icon")
    private String icon;

    public int getPqexam_id() {
        return pqexam_id;
    }

    public String getPqexam() {
        return pqexam;
    }

    public String getIcon() {
        return icon;
    }
}
