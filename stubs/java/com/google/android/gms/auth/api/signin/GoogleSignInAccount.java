// Stand-in for Google Sign-In (play-services-auth, a sign-in service, not rebuilt here): only the members
// the app calls. A signed-in account, handed back from SignInActivity in its result's extras.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Intent;

public final class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;

    GoogleSignInAccount(String id, String email, String givenName, String familyName) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    /** The account in a sign-in result, or null when none was chosen. */
    static GoogleSignInAccount fromResult(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return null;
        }
        return new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
                data.getStringExtra("givenName"), data.getStringExtra("familyName"));
    }

    Intent toResult() {
        return new Intent().putExtra("id", id).putExtra("email", email)
                .putExtra("givenName", givenName).putExtra("familyName", familyName);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    /** The device account behind it, known by its e-mail address. */
    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }
}
