package app.dashboard3

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.di.GlobalNavDirections
import com.quavalor.texasroadhouse.R
import logging.Logger

object NavigationEventHandler {

    /**
     * Used only for logging. It catches the exception thrown when no NavController is found, so
     * logging cannot break navigation.
     */
    private fun describeCurrentDestination(activity: Activity): String {
        return try {
            val currentDestination = activity.findNavController(R.id.fragmentNavigationHost).currentDestination
            "$currentDestination"
        } catch (e: Exception) {
            "NO NavController"
        }
    }

    fun handleEvent(
        activity: Activity,
        navController: NavController,
        event: NavigationEvent
    ) {
        // The destination logged comes from the activity's host, not from the navController passed
        // in.
        Logger.log("handleEvent($activity, $event) currentDestination = ${describeCurrentDestination(activity)}")
        when (event) {
            is CloseDestination -> {
                // Navigates by destination id. The other branches use global actions.
                navController.navigate(R.id.nav_order_time_selection)
            }
            is BackDestination -> {
                navController.navigate(GlobalNavDirections.navActionGlobalOpenMenu())
            }
            is HomeDestination -> {
                navController.navigate(GlobalNavDirections.navActionGlobalOpenBasket())
            }
            is ThrottlingError -> {}
        }
    }
}
