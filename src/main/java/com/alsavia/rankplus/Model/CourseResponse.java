/*
 * Gson model for a course reply: the "result" array of courses together with user, banner, app
 * details, exam list and subscription fields that the home reply also carries. Missing objects and
 * lists stay null and missing ints stay 0, so callers check before use.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseResponse {

    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<CourseResult> courseResults;
    @SerializedName("user")
    private HomeUser homeUsers;
    @SerializedName("banner")
    private List<HomeBanner> homeBanners;
    @SerializedName("app_details")
    private Home_Appdetails app_details;
    /**
     * The key "rankplus_status" binds to version, so getVersion returns that key's int, defaulting
     * to 0 when absent.
     */
    @SerializedName("rankplus_status")
    private int version;
    @SerializedName("exam")
    private List<ExamListResult> exams;
    /**
     * exp_date is kept as the raw string from the reply; no date parsing happens here.
     */
    @SerializedName("exp_date")
    private String expiryDate;
    @SerializedName("subscription_status")
    private int subScriptionStatus;
    @SerializedName("payment_status")
    private int payment_status;
    @SerializedName("y_key")
    private String yKey;
    @SerializedName("banner_path")
    private String banner_path;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<CourseResult> getCourseResults() {
        return courseResults;
    }

    public void setCourseResults(List<CourseResult> courseResults) {
        this.courseResults = courseResults;
    }

    /**
     * From here on fields have getters only, so values stay as Gson parsed them.
     */
    public HomeUser getHomeUsers() {
        return homeUsers;
    }

    public List<HomeBanner> getHomeBanners() {
        return homeBanners;
    }

    public Home_Appdetails getApp_details() {
        return app_details;
    }

    public int getVersion() {
        return version;
    }

    public List<ExamListResult> getExams() {
        return exams;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public int getSubScriptionStatus() {
        return subScriptionStatus;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public String getyKey() {
        return yKey;
    }

    public String getBanner_path() {
        return banner_path;
    }
}
