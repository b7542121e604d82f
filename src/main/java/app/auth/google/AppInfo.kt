package app.auth.google

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** What the sign-in log says about a Google account. */
object AppInfo {
    fun summarize(account: GoogleSignInAccount): String = "GoogleSignInAccount(email=${account.email})"
}
