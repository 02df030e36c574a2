package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a question issue report; "result" is the text shown to the student.
 */
public class Q_Issue_Response {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private String result;

    public boolean isStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
