package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A student's bookmarks of one kind; "result" is null when there are none.
 */
public class Bm_List_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Bm_List_Result> bm_list_results;

    public boolean isStatus() {
        return status;
    }

    public List<Bm_List_Result> getBm_list_results() {
        return bm_list_results;
    }
}
