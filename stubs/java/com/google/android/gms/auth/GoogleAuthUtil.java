// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not rebuilt here; the served SDK needs
// Google Play services on the device): only the members the app calls.
// An account's access token is made once per process; the stand-in profile server takes it at profiles/sso.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleAuthUtil {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) {
        return tokens.computeIfAbsent(account.name, name -> "google-stand-in-" + UUID.randomUUID());
    }
}
