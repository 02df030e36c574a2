package app.exam.summary;

/** Presenter of UnAnswered; its callback fills the screen's list. */
public class UnAnsweredPresenter {
    public interface UnAnsweredView {
    }
}
