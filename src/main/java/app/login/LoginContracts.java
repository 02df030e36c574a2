/*
 * Holds the login screen's contract types; LoginView is an empty marker interface.
 */
package app.login;

public class LoginContracts {
    
    public interface LoginView {
    }
}
