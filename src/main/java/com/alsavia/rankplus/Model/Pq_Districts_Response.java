package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The districts an exam's paper was set for in one year, under "result".
 */
public class Pq_Districts_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Pq_Districts_Result> results;

    public boolean isStatus() {
        return status;
    }

    public List<Pq_Districts_Result> getPq_districts_results() {
        return results;
    }
}
