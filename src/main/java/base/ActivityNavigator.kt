package base

import android.app.Activity
import android.content.Intent
import com.seltatix.apps.stock.views.dashboard.DashboardActivity

/** Where a screen goes once the user has signed in or up: the dashboard, reused where it is open. */
object ActivityNavigator {
    @JvmStatic
    fun navigateToNext(activity: Activity) {
        activity.startActivity(DashboardActivity.createIntent(activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        activity.finish()
    }
}
