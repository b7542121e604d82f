/*
 * Read-only login credentials: email, password and a remember-me flag.
 */
package account;

public interface LoginRequest {

    String getEmail();
    String getPassword();
    boolean isRememberMe();
}
