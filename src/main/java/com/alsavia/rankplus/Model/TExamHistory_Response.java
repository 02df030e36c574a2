package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stored result of a past exam: the counts and times, and its band from 1 (very weak) to
 * 6 (excellent).
 */
public class TExamHistory_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private TExamHistory_Result result;
    @SerializedName("parentwise")
    private List<PracticeResult_Parentwise> parentwise;
    @SerializedName("result_status")
    private int result_status;

    public boolean isStatus() {
        return status;
    }

    public TExamHistory_Result getResult() {
        return result;
    }

    public List<PracticeResult_Parentwise> getParentwise() {
        return parentwise;
    }

    public int getResult_status() {
        return result_status;
    }
}
