package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One exam in a list of exams (Home's top rankers, the student's exams, today's all-Kerala exams,
 * the institute's model exams); date is "yyyy-MM-dd".
 */
public class ExamListResult {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("date")
    private String date;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
