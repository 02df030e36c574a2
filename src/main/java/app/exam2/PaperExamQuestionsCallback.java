package app.exam2;

import app.rank.core.ui.exam.QuestionsCallback;

/**
 * The paper exam's question load: answered as the online exam's (the list, or none with the
 * server's message, remaining time and extra-time state).
 */
public class PaperExamQuestionsCallback extends QuestionsCallback {
    public PaperExamQuestionsCallback(ExamQuestionsPresenter presenter, ExamQuestionsPresenter.QuestionsView view) {
        super(presenter, view);
    }
}
