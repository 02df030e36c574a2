/*
 * Gson-filled, read-only counts for one subject of an attempt's breakdown. Nothing here checks
 * that correct, wrong and unanswered add up to total.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/** One subject of an attempt's breakdown: its question count and how they were answered. */
public class Subwise_Result {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * The total is taken as sent, not summed here; for example, a total of 10 would pair with 6
     * correct, 3 wrong and 1 unanswered.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("correct")
    private int correct;
    @SerializedName("wrong")
    private int wrong;
    @SerializedName("unanswered")
    private int unanswered;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public int getUnanswered() {
        return unanswered;
    }
}
