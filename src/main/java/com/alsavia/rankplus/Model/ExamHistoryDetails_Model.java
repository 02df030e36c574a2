/*
 * Gson model for one exam history row: name, score, total questions, correct, wrong, unanswered,
 * duration, time taken, date, exam id and total mark. Every value, including counts and scores, is
 * kept as a string, so any arithmetic needs parsing first, and a missing key leaves null rather
 * than zero.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

public class ExamHistoryDetails_Model {
    /**
     * The key "name" binds to exam_name.
     */
    @SerializedName("name")
    private String exam_name;
    @SerializedName("score")
    private String score;
    @SerializedName("total_qus")
    private String totalQuest;
    @SerializedName("correct")
    private String correct;
    @SerializedName("wrong")
    private String wrong;

    /**
     * The JSON key "unanswered" binds to skipped.
     */
    @SerializedName("unanswered")
    private String skipped;
    /**
     * The key "duration" binds to totalTime while "total_time" binds to timeTaken, so field names
     * do not match the keys beside them; change the annotation strings only together with the
     * reply format.
     */
    @SerializedName("duration")
    private String totalTime;
    @SerializedName("total_time")
    private String timeTaken;
    @SerializedName("date")
    private String date;
    @SerializedName("exam_id")
    private String examId;
    @SerializedName("total_mark")
    private String totalMark;

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalQuest() {
        return totalQuest;
    }

    public void setTotalQuest(String totalQuest) {
        this.totalQuest = totalQuest;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getWrong() {
        return wrong;
    }

    public void setWrong(String wrong) {
        this.wrong = wrong;
    }

    public String getSkipped() {
        return skipped;
    }

    public void setSkipped(String skipped) {
        this.skipped = skipped;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getExamId() {
        return examId;
    }

    public String getTotalMark() {
        return totalMark;
    }
}
