/*
 * Implements the cancel-order view on an Activity and its NavController. It shows the confirmation
 * dialog, navigates to the cancel screen and decides from the navigation state whether cancelling
 * is allowed.
 */
package app.order.cancel

import android.app.Activity
import androidx.navigation.NavController
import messages.MessageDisplay
import com.quavalor.texasroadhouse.R

class CancelOrderPrompt(
    private val activity: Activity,
    private val navController: NavController,
    private val presenter: CancelOrderPresenter
) : CancelOrderView {
    override fun showCancelConfirmation(cancelOrderAction: () -> Unit) {
        // The confirm listener ignores its two arguments and just runs cancelOrderAction.
        MessageDisplay.show(
            activity,
            activity.getString(R.string.basketDeletePrompt),
            activity.getString(R.string.basketDeleteOrderText),
            activity.getString(R.string.basketDeleteText),
            { _, _ -> cancelOrderAction.invoke() },
            activity.getString(R.string.confirmationCancel),
            null, true
        )
    }

    override fun navigateToCancelOrder() {
        navController.navigate(R.id.nav_action_global_cancel_order)
    }

    override fun isCancelAllowed(): Boolean {
        val id = navController.currentDestination?.id
        // Allowed only on the menu or basket screen, and only when the other screen is not in the
        // back stack. Any other destination, or a null one, gives false.
        return when (id) {
            R.id.nav_menu -> !navController.isInBackStack(R.id.nav_basket)
            R.id.nav_basket -> !navController.isInBackStack(R.id.nav_menu)
            else -> false
        }
    }
}
