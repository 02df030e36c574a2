package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The subject-wise breakdown of an attempt: top subjects, or the sub-subjects of one of them. */
public class PrSummerySubDetails_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<Subwise_Result> subwiseResults;

    public boolean isStatus() {
        return status;
    }

    public List<Subwise_Result> getSubwiseResults() {
        return subwiseResults;
    }
}
