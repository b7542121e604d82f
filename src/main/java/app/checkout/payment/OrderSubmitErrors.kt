package app.checkout.payment

/** The order was refused for its basket (the ordering API's code 210, such as a ready time that passed). */
data class OrderSubmitFailure(val throwable: Throwable) : OrderSubmitState()

/** Placing the order failed. */
data class OrderSubmitError(val throwable: Throwable) : OrderSubmitState()

/** The store's payment options could not be loaded. */
data class PaymentError(val throwable: Throwable) : OrderSubmitState()
