/*
 * Declares an empty marker interface for the exam popup view, which IssueCallback casts to the
 * popup activity.
 */
package app.exam;

public class ExamPopupContract {

    public interface ExamPopupView {
    }

}
