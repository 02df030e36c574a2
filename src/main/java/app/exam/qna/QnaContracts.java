/*
 * Holds the QnaView marker interface, which declares no methods; the callbacks cast it to a
 * concrete screen.
 */
package app.exam.qna;

public class QnaContracts {
    public interface QnaView {
    }
}
