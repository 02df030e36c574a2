/*
 * Holds the RelatedAnswersListener marker interface, which declares no methods; the callback casts
 * it to the screen.
 */
package app.exam.related;

public class RelatedCallbacks {
    public interface RelatedAnswersListener {
    }
}
