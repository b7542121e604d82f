package app.review

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.quavalor.texasroadhouse.R

/**
 * Asks the user for a store review. The store's in-app review service is an outside service, not
 * rebuilt here: the app's store page opens instead.
 */
class AppReviewActions {

    fun launchReview(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.appstore_page_link))))
    }
}
