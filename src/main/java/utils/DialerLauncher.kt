package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import logging.Logger

/** Opens the phone's dialer with a number filled in; the user places the call. */
object DialerLauncher {

    @JvmStatic
    fun dial(activity: Activity?, phoneNumber: String?) {
        if (activity == null || phoneNumber.isNullOrBlank()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
