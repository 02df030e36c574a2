/*
 * Gson fills one district from a list entry. The fields are read-only, and a missing key leaves
 * pqdist_id 0 and the strings null.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One district of an exam's year.
 */
public class Pq_Districts_Result {
    @SerializedName("pqdist_id")
    private int pqdist_id;
    @SerializedName("pqdist")
    private String pqdist;
    @SerializedName("icon")
    private String icon;

    public int getPqdist_id() {
        return pqdist_id;
    }

    public String getPqdist() {
        return pqdist;
    }

    public String getIcon() {
        return icon;
    }
}
