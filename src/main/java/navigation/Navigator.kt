package navigation

import android.app.Activity
import auth.AuthManager
import base.ActivityNavigator

/** Where the log-in screen sends the user: on to the app once signed in, or in as a guest. */
object Navigator {
    @JvmStatic
    fun openSocialLogin(activity: Activity) = ActivityNavigator.navigateToNext(activity)
}

/** A guest goes on to the dashboard, where ordering starts. */
fun AuthManager.openMainMenu(activity: Activity) = ActivityNavigator.navigateToNext(activity)

/** A signed-in user goes on to the dashboard, reused where it is already open. */
fun AuthManager.onLoggedIn(activity: Activity) = ActivityNavigator.navigateToNext(activity)
