package app.client.core.db;

import com.alsavia.rankplus.Model.Exam;

import java.util.List;

/**
 * Access to the exam attempts kept on the device until the backend has accepted them
 * (the one DAO of RoomDB; ExamDao_Impl is its implementation).
 */
public interface ExamDao {
    /** Stores the attempt, replacing a stored one with the same examId. */
    void insert(Exam exam);

    Exam getExamById(String examId);

    List<Exam> getAll();

    void delete(Exam exam);
}
