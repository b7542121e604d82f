package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.checkout.order.UrlLauncher

/**
 * Opens the brand's social pages: in the network's app when one takes the link, else in the
 * browser.
 */
object SocialLinks {

    fun openFacebook(activity: Activity, pageId: String, pageUrl: String) {
        if (!openInApp(activity, "fb://page/$pageId")) UrlLauncher.openUrl(activity, pageUrl)
    }

    fun openTwitter(activity: Activity, pageId: String) {
        if (!openInApp(activity, "twitter://user?screen_name=$pageId")) {
            UrlLauncher.openUrl(activity, "https://twitter.com/$pageId")
        }
    }

    private fun openInApp(activity: Activity, uri: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        if (intent.resolveActivity(activity.packageManager) == null) return false
        activity.startActivity(intent)
        return true
    }
}
