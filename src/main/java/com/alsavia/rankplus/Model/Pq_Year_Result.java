package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One year of an exam; pqyear is the year number itself, e.g. 2019.
 */
public class Pq_Year_Result {
    @SerializedName("pqyear_id")
    private int pqyear_id;
    @SerializedName("pqyear")
    private int pqyear;
    @SerializedName("icon")
    private String icon;

    public int getPqyear_id() {
        return pqyear_id;
    }

    public int getPqyear() {
        return pqyear;
    }

    public String getIcon() {
        return icon;
    }
}
