package com.alsavia.rankplus.Model;

import java.util.ArrayList;

/**
 * What was read from a paper answer sheet: the student id, the number of questions answered
 * (marked once) and answered right, each question's result row and its marks as text ("" none,
 * "B" one, "A, C" more than one).
 */
public class PhysicalOMRDataModel {
    private final String studentId;
    private final int attendCount, correctCount;
    private final ArrayList<ResultData_Model> examData;
    private final ArrayList<String> marks;

    public PhysicalOMRDataModel(String studentId, int attendCount, int correctCount, ArrayList<ResultData_Model> examData, ArrayList<String> marks) {
        this.studentId = studentId;
        this.attendCount = attendCount;
        this.correctCount = correctCount;
        this.examData = examData;
        this.marks = marks;
    }

    public String getStudentId() {
        return studentId;
    }

    public int getAttendCount() {
        return attendCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public ArrayList<ResultData_Model> getExamData() {
        return examData;
    }

    /** The result rows with the exam's time shared out: each answered question gets secondsPerAnswer. */
    public ArrayList<ResultData_Model> getExamDataWithSplitTime(int secondsPerAnswer) {
        for (ResultData_Model row : examData) {
            if (row.getAnsStatus() != ResultData_Model.NOT_ANSWERED) row.setAnswer(row.getSelected(), row.getAnsStatus(), secondsPerAnswer);
        }
        return examData;
    }

    public ArrayList<String> getMarks() {
        return marks;
    }
}
