/*
 * Runs Google sign-in as a lifecycle-bound helper and reports a fetched OAuth token plus basic
 * profile through two callbacks. ON_CREATE builds the GoogleSignInClient, so it must run before
 * signIn or any result handling. signIn reuses the last signed-in account or launches the sign-in
 * intent, whose result the host forwards to onActivityResult. Both routes meet in
 * validateAndComplete, which fetches the token on the IO dispatcher from a main-thread coroutine
 * scope. Success and error both sign the client out, and ON_DESTROY cancels the scope so a pending
 * fetch reports nothing.
 */
package com.seltatix.drabelio.android.social.google

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import delegate.ContextDelegate
import googleauth.GoogleAuth
import googleauth.GoogleAuthData
import googleauth.GoogleAuthException
import googleauth.describe
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class GoogleAuthDelegate(
    private val contextDelegate: ContextDelegate,
    private val onLoginComplete: (GoogleAuthData) -> Unit,
    private val onError: (Throwable) -> Unit = {},
    private val requestCode: Int = 3001
) : GoogleAuth, LifecycleObserver {

    // coroutine stuff
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)



    // Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
    private lateinit var googleSignInClient: GoogleSignInClient

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == this.requestCode) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
        // Tells the host whether this delegate consumed the result, which is true only for its own
        // request code.
        return requestCode == this.requestCode
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // A failed sign-in, including one the user cancelled, surfaces as an ApiException and
            // goes to onError.
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            if (account != null) {
                validateAndComplete(account)
            } else {
                handleError(GoogleAuthException("Internal auth error."))
            }
        } catch (e: ApiException) {
            handleError(e)
        }
    }

    private fun handleError(throwable: Throwable) {
        Logger.error(throwable)
        onError(throwable)
        // Signing out clears the last signed-in account, so the next signIn opens the sign-in
        // intent again.
        googleSignInClient.signOut()
    }


    private fun validateAndComplete(account: GoogleSignInAccount) {
        Logger.debug(
            "validateAndComplete(%s) userId = %s token = %s",
            describe(account),
            account.id,
            account.idToken?.let { "<redacted>" }
        )
        // The launch runs on Main, so onLoginComplete and onError are invoked on the main thread.
        scope.launch {
            //Do the network call on Dispatchers.IO thread
            val idToken: String? = try {
                withContext(Dispatchers.IO) {
                    fetchToken(contextDelegate.context, account)
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancellation from onDestroy ends the coroutine quietly instead of
                // being reported through onError.
                throw e
            } catch (e: Exception) {
                // Any other failure from getToken is reported, and the coroutine stops before
                // building a result.
                handleError(e)
                return@launch
            }
            // Proceed with the final step task
            if (idToken.isNullOrEmpty()) {
                // A token that is missing or empty counts as a failure, not a success.
                handleError(GoogleAuthException("Token is null or empty ($idToken)."))
            } else {
                handleSignInSuccess(
                    GoogleAuthData(
                        idToken,
                        account.email,
                        account.givenName,
                        account.familyName
                    )
                )
            }
        }
    }

    private fun handleSignInSuccess(googleAuthData: GoogleAuthData) {
        Logger.debug("onSignInSuccess($googleAuthData)")
        onLoginComplete(googleAuthData)
        googleSignInClient.signOut()
    }

    override fun signIn() {
        // A cached account skips the sign-in UI and goes straight to the token fetch.
        val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(contextDelegate.context)
        if (account != null) {
            validateAndComplete(account)
        } else {
            val signInIntent: Intent = googleSignInClient.signInIntent
            contextDelegate.startActivityForResult(signInIntent, requestCode)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Requests profile and email on top of the default sign-in, which supplies the givenName,
        // familyName and email read later.
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(contextDelegate.context, gso)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scope.cancel()
    }

    companion object {

        private fun fetchToken(context: Context, account: GoogleSignInAccount): String? {
            // Blocking network call, which is why it is invoked only inside
            // withContext(Dispatchers.IO).
            return GoogleAuthUtil.getToken(context, account.account, "oauth2:email profile")
        }
    }
}
