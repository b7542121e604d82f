/*
 * Drives Google and Facebook sign-in for a screen. Each provider is built once, registered as an
 * observer on the host lifecycle, and turns its result into a FormInput through AuthRequestFactory
 * before calling onSuccess. Errors go to onError, and a Facebook cancel goes to onCancel. The host
 * passes activity results to handleActivityResult, which offers them to the providers.
 */
package app.auth2

import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import app.activityresult.FacebookAuthData
import app.activityresult.FacebookLoginManager
import app.activityresult.ResultCallback
import app.auth.google.GoogleSignInManager
import app.context.ContextDelegate
import app.location.FormInput

class SocialAuthController(
    private val contextDelegate: ContextDelegate, val onSuccess: (FormInput) -> Unit,
    val onError: (Throwable) -> Unit,
    val onCancel: () -> Unit = {},
) : LifecycleObserver {

    // No cancel callback is wired for Google, so onCancel is only ever called from the Facebook
    // flow.
    private val googleAuthProvider = GoogleSignInManager(
        contextDelegate, onLoginComplete = {
            onSuccess(AuthRequestFactory.toGoogleAuthRequest(it))
        },
        onError = {
            onError(it)
        }
    ).also {
        contextDelegate.lifecycle().lifecycle.addObserver(it)
    }

    private val facebookAuthProvider =
        FacebookLoginManager(contextDelegate, object : ResultCallback {
            override fun onResult(facebookAuthData: FacebookAuthData) {
                onSuccess(AuthRequestFactory.toFacebookAuthRequest(facebookAuthData))
            }

            override fun onCanceled() {
                onCancel()
            }

            override fun onError(error: Throwable) {
                // The qualified call is needed because, inside the anonymous ResultCallback, a
                // plain onError would resolve to this method itself and recurse.
                this@SocialAuthController.onError(error)
            }
        }).also {
            contextDelegate.lifecycle().lifecycle.addObserver(it)
        }

    fun startSignIn(authProvider: SocialLoginType) {
        when (authProvider) {
            SocialLoginType.Google -> googleAuthProvider.signIn()
            SocialLoginType.Facebook -> facebookAuthProvider.signIn()
            SocialLoginType.Apple -> TODO()
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

        // Facebook is asked first, and Google sees the result only if Facebook did not claim it;
        // false means neither provider did.
        if (facebookAuthProvider.onActivityResult(requestCode, resultCode, data)) {
            return true
        }

        return googleAuthProvider.onActivityResult(requestCode, resultCode, data)

    }

}
