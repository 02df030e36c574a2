/*
 * Gson reads one practice exam's questions along with exam_id and exam_name. exam_id comes as a
 * String, unlike the int ids of the questions, and results is null if the "result" key is absent.
 */
package com.alsavia.rankplus.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The questions of one practice exam, with the exam's id and name. */
public class PracticeExamResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("result")
    private List<PracticeResult> practiceresults;
    @SerializedName("exam_id")
    private String exam_id;
    @SerializedName("exam_name")
    private String exam_name;

    public boolean getStatus() {
        return status;
    }

    public List<PracticeResult> getPracticeresults() {
        return practiceresults;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }
}
