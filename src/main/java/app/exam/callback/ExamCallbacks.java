package app.exam.callback;

public class ExamCallbacks {

    /**
     * Marker interface with no methods. The exam callbacks cast anything implementing it to
     * OldExam.
     */
    public interface ExamView {
    }
}
