// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not rebuilt here): its account
// chooser. It picks the stand-in's one local account at once and hands it back as its result, with the
// e-mail address and name only where the sign-in asked for them. The account is the served
// play-services-base GoogleSignInAccount; zaa is the one public member of it that takes an id and names
// (its documented fromAccount gives an e-mail address alone).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;

public final class SignInActivity extends Activity {
    static final String ACCOUNT = "account";
    private static final String ID = "local-google-account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean email = getIntent().getBooleanExtra("email", false);
        boolean profile = getIntent().getBooleanExtra("profile", false);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(ID, null, email ? "jamie.lee.google@example.com" : null, null,
                profile ? "Jamie" : null, profile ? "Lee" : null, null, 0L, ID, new HashSet<>());
        setResult(RESULT_OK, new Intent().putExtra(ACCOUNT, account));
        finish();
    }
}
