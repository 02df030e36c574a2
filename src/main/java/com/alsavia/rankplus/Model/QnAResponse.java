/*
 * Gson reads one page of question-bank entries. getQnAResults returns null if the page has no
 * "result" key, so check it along with getStatus.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the question bank under "result".
 */
public class QnAResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<QnAResult> results;

    public boolean getStatus() {
        return status;
    }

    public List<QnAResult> getQnAResults() {
        return results;
    }
}
