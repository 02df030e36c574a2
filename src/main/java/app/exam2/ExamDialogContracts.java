/*
 * Holds an empty marker interface for exam selection listeners; it declares no methods.
 */
package app.exam2;

public class ExamDialogContracts {

    public interface ExamSelectionListener{


    }
}
