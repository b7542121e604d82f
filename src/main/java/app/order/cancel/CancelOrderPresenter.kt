package app.order.cancel

import androidx.navigation.NavController

/**
 * Tracks the started dashboard's order host. Backing out of the order flow where cancelling is
 * allowed asks to cancel the order, and cancelling leaves the flow.
 */
class CancelOrderPresenter {
    private var view: CancelOrderView? = null

    fun startTracking(view: CancelOrderView) {
        this.view = view
    }

    fun stopTracking() {
        view = null
    }

    /** True when the press was taken over by the cancel prompt. */
    fun handleBackPress(): Boolean {
        val host = view ?: return false
        if (!host.isCancelAllowed()) return false
        host.showCancelConfirmation { host.navigateToCancelOrder() }
        return true
    }
}

fun NavController.isInBackStack(destinationId: Int): Boolean =
    runCatching { getBackStackEntry(destinationId) }.isSuccess
