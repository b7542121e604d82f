// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt here): only the members the app calls.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
