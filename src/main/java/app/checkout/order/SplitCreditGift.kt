/*
 * Labels a split payment by inserting the credit card's label and the gift cards' label into one
 * string resource.
 */
package app.checkout.order

import android.content.Context
import com.quavalor.texasroadhouse.R

data class SplitCreditGift(val creditCard: CreditCard, val giftCards: MultipleGiftCard) : PaymentOption() {
    override fun getDisplayLabel(ctx: Context): String {
        return ctx.getString(R.string.order_confrimation_split_credit_gift, creditCard.getDisplayLabel(ctx), giftCards.getDisplayLabel(ctx))
    }
}
