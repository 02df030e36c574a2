package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of capsules: "result" holds at most 20 and is null past the last one.
 */
public class CapsuleResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<CapsuleResult> capsuleResults;

    public boolean getStatus() {
        return status;
    }

    public List<CapsuleResult> getCapsuleResults() {
        return capsuleResults;
    }
}
