// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not rebuilt here): only the members
// the app calls. Its sign-in intent opens SignInActivity with what the options (the served play-services-base
// GoogleSignInOptions) ask for: the e-mail and profile scopes.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInActivity.class)
                .putExtra("email", options.getScopes().contains(new Scope(Scopes.EMAIL)))
                .putExtra("profile", options.getScopes().contains(new Scope(Scopes.PROFILE)));
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastSignedIn = null;
        return Tasks.forResult(null);
    }
}
