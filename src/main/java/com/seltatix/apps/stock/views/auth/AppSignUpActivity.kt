package com.seltatix.apps.stock.views.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.analytics.MParticleEventLogger
import app.di.StoreCache
import auth.AuthOrigin

/**
 * The app's sign-up screen: the sign-up form (SignUpActivity) under its Hilt base, which hands it
 * the event logger and store cache. The origin extra tells where sign-up was opened from.
 */
class AppSignUpActivity : SignUpActivityBase() {

    lateinit var eventLogger: MParticleEventLogger
    lateinit var storeCache: StoreCache

    companion object {
        fun createIntent(context: Context, authenticatedFrom: AuthOrigin): Intent =
            Intent(context, AppSignUpActivity::class.java).putExtra("authenticated_from_key", authenticatedFrom)

        fun start(activity: Activity, authenticatedFrom: AuthOrigin) =
            activity.startActivity(createIntent(activity, authenticatedFrom))

        fun isFieldFilled(view: android.widget.TextView?): Boolean =
            com.seltatix.drabelio.feature.authentication.signup.SignUpActivity.isFieldFilled(view)
    }
}
