package app.api.exam.summary;

/** Hands a PSC exam's subject-wise rows to the view, as ExamSubwiseCallback does for the others. */
public class PscSubwiseCallback extends ExamSubwiseCallback {
    public PscSubwiseCallback(SubwisePresenter presenter, SubwisePresenter.View view) {
        super(presenter, view);
    }
}
