package app.exam.summary;

public class PracticeExamHost {
    /**
     * Empty interface. The callbacks cast its instances to Practice_2 before use.
     */
    public interface View {}
}
