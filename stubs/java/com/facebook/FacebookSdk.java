// Stand-in for the Facebook Login SDK (a sign-in service, not rebuilt here): only the members the app calls.
// The stand-in is always ready; it needs no Facebook app id.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return true;
    }
}
