// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt here): only the members the app calls.
// A token of the stand-in's local account; the current one lasts until LoginManager.logOut().
package com.facebook;

public final class AccessToken {
    private static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return false;
    }
}
