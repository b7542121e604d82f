/*
 * Payment option for a single gift card. Its label shows the last four digits, with different
 * wording for a saved card.
 */
package app.checkout.order

import android.content.Context
import com.quavalor.texasroadhouse.R

data class GiftCard(
    val isSavedCard: Boolean,
    val lastFour: String
) : PaymentOption() {
    override fun getDisplayLabel(ctx: Context): String {
        return if (isSavedCard)
            ctx.getString(R.string.order_confirmation_gift_card_saved, lastFour)
        else
            ctx.getString(R.string.order_confirmation_gift_card, lastFour)
    }
}
