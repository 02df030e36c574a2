package app.shared.core.ui.practice;

/** Presenter of WrongAnswers; its callback fills the screen's list. */
public class WrongAnswersPresenter {
    public interface View {
    }
}
