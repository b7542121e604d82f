/*
 * Labels several gift cards at once, with one card label per line.
 */
package app.checkout.order

import android.content.Context

data class MultipleGiftCard(val cards: List<GiftCard>) : PaymentOption() {
    override fun getDisplayLabel(ctx: Context): String {
        return cards.joinToString("\n") { it.getDisplayLabel(ctx) }
    }
}
