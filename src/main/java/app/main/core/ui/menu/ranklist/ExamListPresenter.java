package app.main.core.ui.menu.ranklist;

/**
 * Presenter of the exam lists (the student's exams, today's all-Kerala exams); their replies are
 * handled by the lists' ExamListCallbacks.
 */
public class ExamListPresenter {
    public interface ExamListView {
    }
}
