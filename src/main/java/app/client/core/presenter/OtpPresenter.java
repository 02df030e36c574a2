package app.client.core.presenter;

/**
 * Holds the view interface the code-check callbacks report to.
 */
public class OtpPresenter {

    /**
     * The Otp screen: a call that failed, and a code the server refused. Both let the user try
     * again.
     */
    public interface OtpView {
        void onCallFailed(String err);

        void onWrongOtp(String err);
    }
}
