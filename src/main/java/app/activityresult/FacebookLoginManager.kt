/*
 * Runs a Facebook sign-in and reports a FacebookAuthData, a cancel or an error to a
 * ResultCallback. As a lifecycle observer it registers LoginCallback on create and unregisters it
 * on destroy, and the host must pass activity results to onActivityResult so the CallbackManager
 * can route them there. Both a valid cached token and a fresh login end in proceedWithToken, which
 * reports the token alone or first fetches the user's Graph profile, as FacebookManagerConfig
 * chooses.
 */
package app.activityresult

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.context.ContextDelegate
import app.location.GenderValue
import logging.Logger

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

import org.joda.time.LocalDate

import org.json.JSONException
import org.json.JSONObject

internal class FacebookLoginManager(
    private val contextDelegate: ContextDelegate,
    private val listener: ResultCallback,
    private val config: FacebookManagerConfig = FacebookManagerConfig()
) : LifecycleObserver, ActivityResultListener {
    companion object {
        /**
         * Read permissions asked for when signIn must show the login screen.
         */
        private val DEFAULT_PERMISSIONS = arrayOf("public_profile", "email")
    }

    /**
     * Null until onCreate runs with an initialized SDK; until then onActivityResult reports every
     * result as unhandled.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Latest profile request, kept so onDestroy can cancel it.
     */
    private var pendingRequest: GraphRequestAsyncTask? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Logger.logger.debug("onActivityResult($requestCode, $resultCode, $data) callbackManager = ${callbackManager}")
        // Returns false when callbackManager is null or the SDK does not claim the result.
        return callbackManager?.onActivityResult(requestCode, resultCode, data) ?: false
    }

    override fun signIn() {
        Logger.logger.debug("signIn()")
        val token: AccessToken? = AccessToken.getCurrentAccessToken()
        // A cached token that is non-null, non-empty and unexpired skips the login screen; the !!
        // is backed by isTokenValid's null check.
        if (isTokenValid(token)) proceedWithToken(token!!)
        else {
            Logger.logger.debug("signIn()..loginWithReadPermissions")
            // The login outcome comes back later through onActivityResult and LoginCallback; a
            // non-Activity delegate throws here.
            FacebookUserParser.logInWithPermissions(contextDelegate, LoginManager.getInstance(), DEFAULT_PERMISSIONS.toList())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.logger.debug("onCreate()")
        if (FacebookSdk.isInitialized()) {
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(callbackManager, LoginCallback())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.logger.debug("onDestroy()")
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().unregisterCallback(callbackManager)
            // Cancels an in-flight profile request, if any, when the host is destroyed.
            pendingRequest?.cancel(true)
        }
    }

    private fun isTokenValid(token: AccessToken?): Boolean {
        return null != token && null != token.token && token.token.isNotEmpty() && !token.isExpired
    }

    private fun requestUserProfile(token: AccessToken) {
        val request = GraphRequest.newMeRequest(token) { object1: JSONObject?, graphResponse: GraphResponse? ->
            onGraphResponse(token, object1, graphResponse)
        }
        val bundle = Bundle()
        // Limits the /me request to the six fields createUserInfo reads.
        bundle.putString("fields", "id,first_name,last_name,email,gender,birthday")
        request.parameters = bundle
        pendingRequest = request.executeAsync()
    }

    private fun onGraphResponse(token: AccessToken, object1: JSONObject?, response: GraphResponse?) {
        try {
            // The GraphResponse is not inspected; a null object yields FacebookAuthData with only
            // the token set.
            notifySuccess(
                createUserInfo(token, object1)
            )
        } catch (e: JSONException) {
            // A JSONException while reading fields is reported as an error instead of a result.
            notifyError(e)
        }
    }

    private fun createUserInfo(token: AccessToken, object1: JSONObject?): FacebookAuthData {
        val tokenId: String = token.token
        val email: String? = object1?.let { FacebookUserParser.optString(it, "email") }
        val first: String? = object1?.let { FacebookUserParser.optString(it, "first_name") }
        val last: String? = object1?.let { FacebookUserParser.optString(it, "last_name") }
        val birthdate: LocalDate? = object1?.let { FacebookUserParser.optBirthday(it, "birthday") }
        val gender: GenderValue? = object1?.let { FacebookUserParser.optGender(it, "gender") }
        val facebookId: String? = object1?.let { FacebookUserParser.optString(it, "id") }

        return FacebookAuthData(tokenId, email, birthdate, gender, first, last, facebookId)
    }

    private fun notifyCancel() {
        Logger.logger.debug("notifyCancel()")
        listener.onCanceled()
    }

    private fun notifyError(error: Throwable) {
        Logger.logger.error(error, "notifyError($error)")
        listener.onError(error)
    }

    private fun notifySuccess(authData: FacebookAuthData) {
        Logger.logger.debug("notifySuccess($authData)")
        listener.onResult(authData)
        // Clears the SDK session, so the next signIn finds no cached token and shows the login
        // screen again.
        if (!config.keepLoggedIn) LoginManager.getInstance().logOut()
    }

    private fun proceedWithToken(token: AccessToken) {
        Logger.logger.debug("proceedWithToken($token)")
        if (config.loadUserInfo) requestUserProfile(token)
        else notifySuccess(FacebookAuthData(token = token.token))
    }

    private inner class LoginCallback : FacebookCallback<LoginResult> {
        override fun onCancel() = notifyCancel()

        override fun onSuccess(result: LoginResult) {
            this.onLoginResult(result)
        }

        override fun onError(error: FacebookException) {
            notifyError(error)
            // On a login error, keepLoggedIn set and a still-valid cached token cause a logout;
            // otherwise the session is left as is.
            if (config.keepLoggedIn) {
                val token: AccessToken? = AccessToken.getCurrentAccessToken()
                if (isTokenValid(token))
                    LoginManager.getInstance().logOut()
            }
        }

        private fun onLoginResult(loginResult: LoginResult) = proceedWithToken(loginResult.accessToken)
    }
}
