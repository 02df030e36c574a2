/*
 * Gson target for the list of today's exams: a status flag and the TodayExamList rows read from
 * the "result" key.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Today's scheduled exams of the student's institute. */
public class TExamListResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<TodayExamList> tExamListResults;

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns the parsed list itself, which is null when the key is missing.
     */
    public List<TodayExamList> gettExamListResults() {
        return tExamListResults;
    }
}
