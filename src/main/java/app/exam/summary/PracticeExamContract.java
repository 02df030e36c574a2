/*
 * Declares an empty View interface with no methods to implement.
 */
package app.exam.summary;

public class PracticeExamContract {
    public interface View {}
}
