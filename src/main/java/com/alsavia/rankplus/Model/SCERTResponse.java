/*
 * Gson target for one page of SCERT questions: a status flag and the question list read from the
 * "result" key into the field results.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of SCERT textbook questions under "result".
 */
public class SCERTResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<SCERTResult> results;

    public boolean getStatus() {
        return status;
    }

    /**
     * Returns the parsed list itself; it is null when the key is absent.
     */
    public List<SCERTResult> getSCERTResults() {
        return results;
    }
}
