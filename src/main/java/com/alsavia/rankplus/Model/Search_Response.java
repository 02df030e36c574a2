package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page (at most 20 rows, from offset "row") of the content matching a search.
 */
public class Search_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Search_Result> results;

    public boolean getStatus() {
        return status;
    }

    public List<Search_Result> getResults() {
        return results;
    }
}
