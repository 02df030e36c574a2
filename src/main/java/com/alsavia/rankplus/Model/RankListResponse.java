package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An exam's rank list: "rank" is the asking student's own entry (null when the student has no
 * result), "result" every entry in rank order.
 */
public class RankListResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("rank")
    private Ranklist_Model rank;
    @SerializedName("result")
    private List<Ranklist_Model> ranklistModels;

    public boolean isStatus() {
        return status;
    }

    public Ranklist_Model getRank() {
        return rank;
    }

    public List<Ranklist_Model> getRanklistModels() {
        return ranklistModels;
    }
}
