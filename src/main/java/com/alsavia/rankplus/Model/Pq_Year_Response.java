/*
 * Gson reads this wrapper around the year list. results is null when the server omits "result", so
 * check isStatus and null before use.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The years an exam was held, under "result".
 */
public class Pq_Year_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Pq_Year_Result> results;

    public boolean isStatus() {
        return status;
    }

    public List<Pq_Year_Result> getPq_year_results() {
        return results;
    }
}
