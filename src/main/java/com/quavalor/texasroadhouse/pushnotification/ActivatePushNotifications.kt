/*
 * Asks Firebase for the instance ID token from an AsyncTask and, when a non-empty token arrives,
 * stores it as Engine().notificationToken and passes it to the activity. The activity must
 * implement FirebaseTokenListener or the cast throws.
 */
package com.quavalor.texasroadhouse.pushnotification

import android.annotation.SuppressLint
import android.app.Activity
import android.os.AsyncTask
import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId
import com.quavalor.texasroadhouse.interfaces.FirebaseTokenListener
import com.quavalor.texasroadhouse.utilis.Engine

@SuppressLint("StaticFieldLeak")
class ActivatePushNotifications(var activity: Activity) :
    AsyncTask<String, String, String>() {
    /**
     * This only registers listeners and returns null at once, because the token arrives later in a
     * callback.
     */
    override fun doInBackground(vararg params: String): String? {
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener(
                activity
            ) { instanceIdResult ->
                val newToken: String = instanceIdResult.token
                if (newToken.isNotEmpty()) {
                    Engine().notificationToken = newToken
                    val tokenListener = activity as FirebaseTokenListener
                    tokenListener.onTokenReceived(newToken)
                }
            }.addOnFailureListener(activity) { e -> Log.e("Error: ", e.toString()) }
        return null
    }
}
