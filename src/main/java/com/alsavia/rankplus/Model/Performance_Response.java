package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A student's performance over one period: the totals in "result" (null when the period holds no
 * result) and one entry per part in "parent_wise".
 */
public class Performance_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private Performance_Result performance_results;
    @SerializedName("parent_wise")
    private List<Performance_ParentWise> performance_parentWises;

    public boolean isStatus() {
        return status;
    }

    public Performance_Result getPerformance_results() {
        return performance_results;
    }

    public List<Performance_ParentWise> getPerformance_parentWises() {
        return performance_parentWises;
    }
}
