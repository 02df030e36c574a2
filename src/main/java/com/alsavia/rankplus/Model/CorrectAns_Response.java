package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model. The "result" array binds to results whatever the field's name. Renaming the
 * Java field keeps the JSON key, but changing the annotation string breaks the binding.
 */
public class CorrectAns_Response {

    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<CorrectAns_Result> results;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<CorrectAns_Result> getResults() {
        return results;
    }

    public void setResults(List<CorrectAns_Result> results) {
        this.results = results;
    }
}
