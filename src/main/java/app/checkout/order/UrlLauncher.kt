/*
 * Opens web pages in an external viewer through an ACTION_VIEW intent. Each named helper reads its
 * URL from a string resource and passes it to openUrl, so changing a link means editing that
 * resource. @JvmStatic lets Java callers call these methods directly, without INSTANCE.
 */
package app.checkout.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.quavalor.texasroadhouse.R
import logging.Logger

object UrlLauncher {

    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        // If no app can handle the intent, startActivity throws. The exception is logged and the
        // call returns with nothing opened.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            activity.startActivity(browserIntent)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    @JvmStatic
    fun openAccessibility(activity: Activity) {
        openUrl(activity, activity.getString(R.string.urlAccessibility))
    }

    @JvmStatic
    fun openContactUs(callingActivity: Activity) {
        openUrl(callingActivity, callingActivity.getString(R.string.urlContactUs))
    }

    @JvmStatic
    fun openGiftCards(activity: Activity) {
        openUrl(activity, activity.getString(R.string.urlGiftCards))
    }

    @JvmStatic
    fun openInstagram(activity: Activity) {
        openUrl(activity, activity.getString(R.string.urlInstagramPage))
    }

    @JvmStatic
    fun openNutritionInformation(activity: Activity) {
        openUrl(activity, activity.getString(R.string.urlNutritionInformation))
    }

    @JvmStatic
    fun openPrivacyPolicy(callingActivity: Activity) {
        openUrl(callingActivity, callingActivity.getString(R.string.urlPrivacyPolicy))
    }

    @JvmStatic
    fun openTermsConditions(callingActivity: Activity) {
        openUrl(callingActivity, callingActivity.getString(R.string.urlTermsConditions))
    }

    @JvmStatic
    fun openVipClub(callingActivity: Activity) {
        openUrl(callingActivity, callingActivity.getString(R.string.urlVipClub))
    }
}
