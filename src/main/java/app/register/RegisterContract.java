/*
 * Declares the single callback that RegisterCallback uses to show messages on its view.
 */
package app.register;

public class RegisterContract {

    public interface RegisterView {
        void showToast(String message);
    }

}
