/*
 * Opens web links from an Activity, either by handing the URL to whatever app handles a VIEW
 * intent or by showing it in a Custom Tab tinted with the app's primary color. The four numbered
 * helpers each read a URL from a string resource and pass it to openUrl. openCustomTab takes its
 * URL directly. On both launch paths any exception, such as a malformed URL or a missing handler,
 * is logged instead of propagating to the caller.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.graphics.drawable.toBitmap
import logging.Logger
import drawables.IconLoader

object LinkLauncher {

    fun openFirstLink(callingActivity: Activity){
        val uri = callingActivity.getString(StringResources.linkFirst)
        openUrl(callingActivity, uri)
    }

    fun openSecondLink(callingActivity: Activity){
        val uri = callingActivity.getString(StringResources.linkSecond)
        openUrl(callingActivity, uri)
    }

    fun openThirdLink(callingActivity: Activity){
        val uri = callingActivity.getString(StringResources.linkThird)
        openUrl(callingActivity, uri)
    }

    fun openFourthLink(callingActivity: Activity){
        val uri = callingActivity.getString(StringResources.linkFourth)
        openUrl(callingActivity, uri)
    }

    /**
     * icon is a resource id given to IconLoader. If no drawable comes back, the tab keeps its
     * default close button.
     */
    fun openCustomTab(activity: Activity, url: String, icon: Int){
        try {
            val builder = CustomTabsIntent.Builder()

            // One color serves both toolbar and navigation bar, and it is applied as the default
            // scheme params below.
            val primaryColor = activity.getColor(ColorResources.primary)
            val params = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(primaryColor)
                .setNavigationBarColor(primaryColor)
                .build()

            builder.setShowTitle(true)

            IconLoader.load(activity, icon)?.let { drawable ->
                val iconBitmap = drawable.toBitmap()
                if (iconBitmap != null) {
                    builder.setCloseButtonIcon(iconBitmap)
                }
            }

            builder.setDefaultColorSchemeParams(params)

            val customTabsIntent = builder.build()

            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } catch(exception: Exception) {
            Logger.e(exception)
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles the URL's
     * scheme. That exception is caught and logged here.
     */
    fun openUrl(activity: Activity, url: String){
        try {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            activity.startActivity(intent)
        } catch(exception: Exception){
            Logger.e(exception)
        }
    }
}
