/*
 * Sealed base for payment choices, each of which supplies a localized label from a Context.
 */
package app.checkout.order

import android.content.Context

sealed class PaymentOption {
    abstract fun getDisplayLabel(ctx: Context): String
}
