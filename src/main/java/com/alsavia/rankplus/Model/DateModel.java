/*
 * Gson model holding a single "date" value as an unparsed string.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

public class DateModel {

    @SerializedName("date")
    private String date;


    public String getDate() {
        return date;
    }
}
