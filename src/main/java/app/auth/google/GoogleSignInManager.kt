package app.auth.google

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
import app.activityresult.ActivityResultListener
import app.context.ContextDelegate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Wraps Google Sign-In and posts [onLoginComplete] when an [GoogleAuthData]
 * was gathered from the user login flow. It signs out of the Google account
 * right after that point.
 */
class GoogleSignInManager(
  private val contextDelegate: ContextDelegate,
  private val onLoginComplete: (GoogleAuthData) -> Unit,
  private val onError: (Throwable) -> Unit = {},
  private val requestCode: Int = 3001
) : LifecycleObserver, ActivityResultListener {

  // Main-dispatcher scope, so callbacks run on the main thread; cancelled in onDestroy, which
  // drops any token fetch still in flight.
  private val coroutineScope = CoroutineScope(Dispatchers.Main)

  // Assigned in onCreate; signIn, reportError and onSignInSuccess need ON_CREATE to have
  // fired first.
  private lateinit var googleSignInClient: GoogleSignInClient

  /*****
   * ActivityResultListener
   */

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) : Boolean {
    if (requestCode == this.requestCode) {
      val task = GoogleSignIn.getSignedInAccountFromIntent(data)
      handleSignInResult(task)
    }
    // True only for this manager's request code, so other handlers can take the rest.
    return requestCode == this.requestCode
  }

  /****
   * Core logic
   */

  override fun signIn() {
    // A cached account skips the sign-in UI and goes straight to fetching a token.
    val completedSignInAccount = GoogleSignIn.getLastSignedInAccount(contextDelegate.getContext())

    // Case this user has logged in before
    if (completedSignInAccount != null) {
      validateAndComplete(completedSignInAccount)
    } else {
      // Case this user is logging in for the first time.
      val signInIntent = googleSignInClient.signInIntent
      contextDelegate.startActivityForResult(signInIntent, requestCode)
    }
  }

  /**
   * Fetches the OAuth2 token for [account] off the main thread and reports the result.
   */
  private fun validateAndComplete(account: GoogleSignInAccount) {
    Logger.debug("validateAndComplete(%s) userId = %s", AppInfo.summarize(account), account.id)
    coroutineScope.launch {
      // getToken blocks, so it runs on IO and the result resumes on Main.
      val token: String? = try {
        withContext(Dispatchers.IO) {
          TokenFetcher.fetchToken(contextDelegate.getContext(), account)
        }
      } catch (error: CancellationException) {
        throw error
      } catch (error: Exception) {
        reportError(error)
        return@launch
      }
      // Null and empty tokens both count as failure.
      if (token?.isNotEmpty() == true) {
        onSignInSuccess(GoogleAuthData(
          token, account.email, account.givenName, account.familyName))
      } else {
        reportError(SignInException("Token is null or empty ($token)."))
      }
    }
  }

  /**
   * Pulls the needed data out of the Google SignIn result into a prepared POJO.
   */
  private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
    try {
      // getResult throws ApiException when sign-in failed; that is caught below.
      val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
      if (account != null) {
        validateAndComplete(account)
      } else { // Internal error
        reportError(SignInException("Internal auth error."))
      }

    } catch (error: ApiException) { // The ApiException status code indicates the detailed failure reason.
      reportError(error)
    }
  }

  /**
   * If [onSignInSuccess] wasn't called, this method _should_ be. When Google SignIn fails,
   * this method will report the error
   */
  private fun reportError(error: Throwable) {
    Logger.error(error)
    onError(error)
    googleSignInClient.signOut() // Always tearing down.
  }

  private fun onSignInSuccess(authData: GoogleAuthData) {
    Logger.debug("onSignInSuccess(email=${authData.email})")
    // Signing out after every outcome clears the last signed-in account, so the next signIn
    // shows the sign-in UI again.
    onLoginComplete(authData)
    googleSignInClient.signOut() // Always tearing down.
  }

  /*****
   * Life cycle
   */

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestProfile()
      .requestEmail()
      .build()
    googleSignInClient = GoogleSignIn.getClient(contextDelegate.getContext(), gso)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    coroutineScope.cancel()
  }

  /**
   * Utility for retrieving the [GoogleAuthUtil] OAuth2 token.
   */
  companion object TokenFetcher {

    /**
     * IO call to get Google user token. Blocks thread.
     */
    private fun fetchToken(context: Context, signInAccount: GoogleSignInAccount): String? {
      // The scope string asks for an OAuth2 access token covering email and profile.
      return signInAccount.account?.let { GoogleAuthUtil.getToken(context, it, "oauth2:email profile") }
    }
  }
}
