/*
 * Gson model holding five int status values keyed "degree", "lgs", "ldc", "sslc" and "plus_two",
 * each read-only after parsing.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

public class ExamStatusModel {
    @SerializedName("degree")
    private int degree;
    @SerializedName("lgs")
    private int lgs;
    @SerializedName("ldc")
    private int ldc;
    @SerializedName("sslc")
    private int sslc;
    /**
     * The key "plus_two" binds to plusTwo; any key missing from the reply reads as 0.
     */
    @SerializedName("plus_two")
    private int plusTwo;

    public int getDegree() {
        return degree;
    }

    public int getLgs() {
        return lgs;
    }

    public int getLdc() {
        return ldc;
    }

    public int getSslc() {
        return sslc;
    }

    public int getPlusTwo() {
        return plusTwo;
    }
}
