package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import logging.Logger

/** Opens a maps app at a place, labelled with its name, for directions. */
object MapLauncher {

    @JvmStatic
    fun openMap(activity: Activity?, latitude: Double, longitude: Double, name: String?) {
        if (activity == null) return
        val label = Uri.encode(name ?: "")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude($label)")))
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
