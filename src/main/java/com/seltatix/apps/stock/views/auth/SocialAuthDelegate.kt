/*
 * Routes social sign-in requests to a Google or Facebook delegate and reports outcomes through
 * three caller-supplied callbacks. Both delegates are built in the constructor and added as
 * observers of the context delegate's lifecycle owner, so that owner has to be available when this
 * object is created. Google results are turned into a credential with SocialCredential.fromGoogle
 * and Facebook results with fromFacebook before reaching onSuccess. The host passes activity
 * results to onActivityResult, which offers them to both flows.
 */
package com.seltatix.apps.stock.views.auth

import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import auth.AuthProvider
import auth.SocialCredential
import com.seltatix.drabelio.android.social.facebook.FacebookAuthDelegate
import com.seltatix.drabelio.android.social.google.GoogleAuthDelegate
import delegate.ContextDelegate
import facebookauth.FacebookAuth
import facebookauth.FacebookAuthCallback
import facebookauth.FacebookAuthData
import googleauth.GoogleAuth

internal class SocialAuthDelegate(
    private val contextDelegate: ContextDelegate,
    public val onSuccess: (SocialCredential) -> Unit,
    public val onError: (Throwable) -> Unit,
    public val onCancel: (() -> Unit) = NoOpAction
) : LifecycleObserver {

    private val googleAuthDelegate: GoogleAuth
    private val facebookAuthDelegate: FacebookAuth

    init {
         // The Google delegate receives no cancel callback, so within this class onCancel is
         // called only from the Facebook flow.
         googleAuthDelegate = GoogleAuthDelegate(
            contextDelegate,
            { authData -> onSuccess(SocialCredential.fromGoogle(authData)) },
            { error -> onError(error) }
        ).also { contextDelegate.lifecycleOwner().lifecycle.addObserver(it as LifecycleObserver) }

        facebookAuthDelegate = FacebookAuthDelegate(
            contextDelegate,
            object : FacebookAuthCallback {

                override fun onSuccess(facebookAuthData: FacebookAuthData) {
                    this@SocialAuthDelegate.onSuccess(SocialCredential.fromFacebook(facebookAuthData))
                }

                override fun onError(error: Throwable) {
                    this@SocialAuthDelegate.onError(error)
                }

                override fun onCanceled() {
                    this@SocialAuthDelegate.onCancel()
                }
            }
        ).also { contextDelegate.lifecycleOwner().lifecycle.addObserver(it as LifecycleObserver) }
    }

    fun signIn(
        authProvider: AuthProvider
    ) {
        when (authProvider) {
            AuthProvider.Google -> googleAuthDelegate.signIn()
            AuthProvider.Facebook -> facebookAuthDelegate.signIn()
            AuthProvider.Apple -> {
                throw NotImplementedError()
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Because || short-circuits, Facebook sees the result first, and Google is asked only when
        // Facebook returns false. The return value tells the caller whether either flow consumed
        // the result.
        return facebookAuthDelegate.onActivityResult(requestCode, resultCode, data) ||
            googleAuthDelegate.onActivityResult(requestCode, resultCode, data)
    }
}
