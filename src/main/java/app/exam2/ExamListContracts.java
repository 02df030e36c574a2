/*
 * Holds the empty marker interface passed to ExamListResponseHandler, which casts it to the
 * today-exam screen.
 */
package app.exam2;

public class ExamListContracts {

    public interface ExamListCallback{


    }
}
