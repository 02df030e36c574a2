package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One of today's scheduled exams. date_time and date_time2 ("dd.MM.yyyy, HH:mm:ss") open and
 * close its window; endtime ("yyyy-MM-dd HH:mm:ss") caps the exam's timer; duration is in minutes.
 */
public class TodayExamList {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("total_ques")
    private int total_ques;
    @SerializedName("total_mark")
    private int total_mark;
    @SerializedName("duration")
    private int duration;
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("date_time")
    private String dateTime;
    @SerializedName("date_time2")
    private String dateTime2;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal_ques() {
        return total_ques;
    }

    public int getTotal_mark() {
        return total_mark;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDateTime2() {
        return dateTime2;
    }
}
