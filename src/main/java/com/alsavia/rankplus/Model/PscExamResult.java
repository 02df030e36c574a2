package com.alsavia.rankplus.Model;

/**
 * Today's PSC exam on Home's card, in the shape of a scheduled exam: date_time and date_time2
 * ("dd.MM.yyyy, HH:mm:ss") open and close the exam window; endtime ("yyyy-MM-dd HH:mm:ss") goes on
 * to the exam screen; duration is in minutes.
 */
public class PscExamResult extends TodayExamList {
}
