/*
 * Checks the order-confirmation labels that getDisplayLabel gives for CreditCard, GiftCard,
 * MultipleGiftCard and SplitCreditGift. Each expected value is built from the same string
 * resources, so the tests pin which resource and arguments are used rather than the wording.
 */
package app.checkout.order

import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentOptionTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `saved and newly entered cards get their own confirmation labels`() {
        assertEquals(
            context.getString(R.string.order_confirmation_credit_card_saved, "Visa", "1111"),
            CreditCard(true, "1111", "Visa").getDisplayLabel(context)
        )
        // The first constructor argument chooses between the saved and unsaved resource. A null
        // card type is formatted as an empty string.
        assertEquals(
            context.getString(R.string.order_confirmation_credit_card, "", "1111"),
            CreditCard(false, "1111", null).getDisplayLabel(context)
        )
        assertEquals(
            context.getString(R.string.order_confirmation_gift_card, "2222"),
            GiftCard(false, "2222").getDisplayLabel(context)
        )
    }

    @Test
    fun `a split payment names the card first, then each gift card on its own line`() {
        val card = CreditCard(true, "1111", "Visa")
        val gifts = MultipleGiftCard(listOf(GiftCard(true, "2222"), GiftCard(false, "3333")))
        val giftLines = context.getString(R.string.order_confirmation_gift_card_saved, "2222") + "\n" +
            context.getString(R.string.order_confirmation_gift_card, "3333")

        // MultipleGiftCard joins each card's own saved or unsaved label with "\n". SplitCreditGift
        // places the card's label first and those joined lines second in the split resource.
        assertEquals(giftLines, gifts.getDisplayLabel(context))
        assertEquals(
            context.getString(R.string.order_confrimation_split_credit_gift, card.getDisplayLabel(context), giftLines),
            SplitCreditGift(card, gifts).getDisplayLabel(context)
        )
    }
}
