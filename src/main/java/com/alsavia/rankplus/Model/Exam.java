/*
 * Plain value object for one exam attempt, holding time, attended and missed counts, correct and
 * wrong answers, a result string and exam, district, institute and student ids. It has no Gson
 * annotations and no setters, so every value is fixed by the constructor and read back through
 * getters.
 */
package com.alsavia.rankplus.Model;

public class Exam {
    private int id;
    private int time;
    private int attend_qs;
    private int miss_qs;
    private int correct_ans;
    private int wrong_ans;
    private String result;
    private int type;
    /**
     * examId and examNewId are two separate strings; the constructor stores both unchanged, so
     * callers choose which one to pass in each position.
     */
    private String examId;
    private String examNewId;
    private String examName;
    private int districtId;
    private int instituteId;
    private boolean isPhysical;
    private String studentId;


    /**
     * Arguments are positional and many share type int or String, so swapping, for example,
     * correct_ans and wrong_ans still compiles and silently stores each count in the other's
     * field.
     */
    public Exam(int id, int time, int attend_qs, int miss_qs, int correct_ans, int wrong_ans, String result, int type, String examId, String examNewId, String examName, int districtId, int instituteId, boolean isPhysical, String studentId) {
        this.id = id;
        this.time = time;
        this.attend_qs = attend_qs;
        this.miss_qs = miss_qs;
        this.correct_ans = correct_ans;
        this.wrong_ans = wrong_ans;
        this.result = result;
        this.type = type;
        this.examId = examId;
        this.examNewId = examNewId;
        this.examName = examName;
        this.districtId = districtId;
        this.instituteId = instituteId;
        this.isPhysical = isPhysical;
        this.studentId = studentId;
    }

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public int getAttend_qs() {
        return attend_qs;
    }

    public int getMiss_qs() {
        return miss_qs;
    }

    public int getCorrect_ans() {
        return correct_ans;
    }

    public int getWrong_ans() {
        return wrong_ans;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public String getExamId() {
        return examId;
    }


    public String getExamNewId() {
        return examNewId;
    }

    public String getExamName() {
        return examName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public int getInstituteId() {
        return instituteId;
    }

    public boolean isPhysical() {
        return isPhysical;
    }

    public String getStudentId() {
        return studentId;
    }
}
