package app.order.cancel

/** The host of the order flow, as its presenter sees it when the user backs out of an order. */
interface CancelOrderView {
    fun showCancelConfirmation(cancelOrderAction: () -> Unit)

    fun navigateToCancelOrder()

    fun isCancelAllowed(): Boolean
}
