package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The student's purchased courses of the institute, in the shape of the course list's rows.
 */
public class ActiveCourseResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<CourseResult> courseResults;

    public boolean isStatus() {
        return status;
    }

    public List<CourseResult> getCourseResults() {
        return courseResults;
    }
}
