// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not rebuilt here): its account
// chooser. It picks the stand-in's one local account at once and hands it back as its result, with the
// e-mail address and name only where the sign-in asked for them.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

public final class SignInActivity extends Activity {
    private static final String ID = "local-google-account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean email = getIntent().getBooleanExtra("email", false);
        boolean profile = getIntent().getBooleanExtra("profile", false);
        GoogleSignInAccount account = new GoogleSignInAccount(ID, email ? "jamie.lee.google@example.com" : null,
                profile ? "Jamie" : null, profile ? "Lee" : null);
        setResult(RESULT_OK, account.toResult());
        finish();
    }
}
