package com.seltatix.apps.stock.views.order.checkout

/** The outcome of sending the delivery address before the order is placed. */
sealed class SubmitState {
    object Success : SubmitState()
    data class Failed(val throwable: Throwable) : SubmitState()
}
