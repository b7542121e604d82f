/*
 * Labels a credit card payment with the saved-card or plain string resource, filled with the card
 * type (empty when null) and the last four digits.
 */
package app.checkout.order

import android.content.Context
import com.quavalor.texasroadhouse.R

data class CreditCard(val isSavedCard: Boolean, val lastFour: String, val cardType: String?) : PaymentOption() {
    override fun getDisplayLabel(ctx: Context): String {
        return if (isSavedCard)
            ctx.getString(R.string.order_confirmation_credit_card_saved, cardType ?: "", lastFour)
        else
            ctx.getString(R.string.order_confirmation_credit_card, cardType ?: "", lastFour)
    }
}
