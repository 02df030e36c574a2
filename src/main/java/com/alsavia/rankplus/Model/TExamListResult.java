package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/** One exam of the expired-exam list (ExpiredExamListResponse); no screen reads it yet. */
public class TExamListResult {
    @SerializedName("id")
    private int id;
}
