package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The questions of one current-affairs item; "result" is null when it has none.
 */
public class CA_Quest_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Current_Afairs_Questions> ca_quest_results;

    public boolean isStatus() {
        return status;
    }

    public List<Current_Afairs_Questions> getCa_quest_results() {
        return ca_quest_results;
    }
}
