/*
 * Gson model binding "status" and "result" as strings; it declares no accessors.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

public class FcmUpdateResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private String result;
}
