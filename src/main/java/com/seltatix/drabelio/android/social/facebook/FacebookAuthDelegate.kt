/*
 * Runs Facebook login as a lifecycle-bound helper. On ON_CREATE it creates a CallbackManager and
 * registers LoginCallback with the shared LoginManager. The host must forward activity results
 * through onActivityResult so the SDK can deliver the login outcome. signIn reuses a current,
 * unexpired access token, and otherwise starts a login asking for public_profile and email. Both
 * routes end in proceedWithToken, which either reports the bare token or first fetches a profile
 * through an asynchronous Graph request. Success, cancel and error go to the listener, and after a
 * success the session is logged out unless config.keepLoggedIn is set.
 */
package com.seltatix.drabelio.android.social.facebook

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import delegate.ContextDelegate
import facebookauth.FacebookAuth
import facebookauth.FacebookAuthConfig
import facebookauth.FacebookAuthData
import facebookauth.FacebookAuthListener
import facebookauth.dateOrNull
import facebookauth.genderOrNull
import facebookauth.loginWithReadPermissions
import facebookauth.stringOrNull
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

class FacebookAuthDelegate(
    private val contextDelegate: ContextDelegate,
    private val listener: FacebookAuthListener,
    private val config: FacebookAuthConfig = FacebookAuthConfig(),
) : FacebookAuth, LifecycleObserver {

    /**
     * Stays null until ON_CREATE runs with the SDK initialized, and onActivityResult returns false
     * while it is null.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Holds the latest profile request so ON_DESTROY can cancel it; each requestProfile call
     * replaces the previous one.
     */
    private var graphRequest: GraphRequestAsyncTask? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.debug("onCreate()")
        // With an uninitialized SDK no callback is registered, so login results are never
        // delivered to LoginCallback.
        if (FacebookSdk.isInitialized()) {
            // facebook stuff
            callbackManager = CallbackManager.Factory.create()
            // facebook callback!
            LoginManager.getInstance().registerCallback(callbackManager, LoginCallback())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.debug("onDestroy()")
        if (FacebookSdk.isInitialized()) {
            // facebook callback!
            LoginManager.getInstance().unregisterCallback(callbackManager)
            // Stops a /me request that requestProfile may still have pending.
            graphRequest?.cancel(true)
        }
    }

    // FacebookAuth

    override fun signIn() {
        Logger.debug("signIn()")
        val token: AccessToken? = AccessToken.getCurrentAccessToken()
        // A usable token skips the login UI entirely and goes straight to proceedWithToken.
        if (isTokenValid(token)) {
            // Always true here, because isTokenValid already rejects null, but the compiler cannot
            // see that through the call and needs it for the smart cast.
            if (token != null) {
                proceedWithToken(token)
            }
        } else {
            Logger.debug("signIn()..loginWithReadPermissions")
            val manager: LoginManager = LoginManager.getInstance()
            // The spread turns the companion's array into the List the helper takes.
            loginWithReadPermissions(contextDelegate, manager, listOf(*READ_PERMISSIONS))
        }
    }

    // flags

    private fun isTokenValid(token: AccessToken?): Boolean {
        val tokenString: String? = token?.token
        // A null token, a null or empty token string, or an expired token all yield false.
        return token != null && !tokenString.isNullOrEmpty() && !token.isExpired
    }

    // facebook callback

    private inner class LoginCallback : FacebookCallback<LoginResult> {
        /**
         * Reached only after the host has forwarded the login activity result through
         * onActivityResult.
         */
        override fun onSuccess(result: LoginResult) {
            proceedWithToken(result.accessToken)
        }

        override fun onCancel() {
            notifyCancel()
        }

        override fun onError(exception: FacebookException) {
            notifyError(exception)
            // log out of a session that is kept and still valid
            if (config.keepLoggedIn && isTokenValid(AccessToken.getCurrentAccessToken())) {
                LoginManager.getInstance().logOut()
            }
        }
    }

    // workers

    private fun proceedWithToken(token: AccessToken) {
        Logger.debug("proceedWithToken($token)")
        // we need to call /me
        // in case we want additional information
        if (config.fetchProfile) {
            this.requestProfile(token)
        } else {
            // Without fetchProfile the payload carries only the token string.
            notifySuccess(FacebookAuthData(token.token))
        }
    }

    private fun requestProfile(token: AccessToken) {
        val requester: GraphRequest = GraphRequest.newMeRequest(token,
            object : GraphRequest.GraphJSONObjectCallback {
                // A null jsonObject makes every profile field null, and success is still reported
                // with the token alone.
                override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
                    try {
                        val authPayload: FacebookAuthData =
                            FacebookAuthData(
                                token.token,
                                jsonObject?.stringOrNull("email"),
                                jsonObject?.dateOrNull("birthday"),
                                jsonObject?.genderOrNull("gender"),
                                jsonObject?.stringOrNull("first_name"),
                                jsonObject?.stringOrNull("last_name"),
                                jsonObject?.stringOrNull("id")
                            )
                        notifySuccess(authPayload)
                    } catch (exception: JSONException) {
                        notifyError(exception)
                    }

                }
            })
        val parameters: Bundle = Bundle()
        // The field list must cover every key read in onCompleted, or those values arrive as null.
        parameters.putString("fields", "id,first_name,last_name,email,gender,birthday")
        requester.parameters = parameters
        // The result arrives later on the callback, and the task is kept so it can be cancelled.
        graphRequest = requester.executeAsync()
    }

    // notifiers

    private fun notifySuccess(payload: FacebookAuthData) {
        Logger.debug("notifySuccess($payload)")
        listener.onSuccess(payload)
        // Logging out after the listener has run means the next signIn finds no current token and
        // shows the login again.
        if (!config.keepLoggedIn) {
            LoginManager.getInstance().logOut()
        }
    }

    private fun notifyCancel() {
        Logger.debug("notifyCancel()")
        listener.onCanceled()
    }

    private fun notifyError(e: Throwable) {
        Logger.errorWithMessage(e, "notifyError($e)")
        listener.onError(e)
    }

    // FacebookAuth

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Logger.debug("onActivityResult($requestCode, $resultCode, $data) callbackManager = $callbackManager")
        // facebook callback
        return callbackManager?.onActivityResult(requestCode, resultCode, data) ?: false
    }

    companion object {
        /**
         * These read permissions cover the profile fields and email requested in requestProfile.
         */
        private val READ_PERMISSIONS: Array<String> = arrayOf("public_profile", "email")
    }
}
