/*
 * Builds the ordering repository the way OloModule wires it, pointed at a loopback address, and
 * checks only the request that createSubmitMultipleOrderRequest assembles from gift cards and one
 * credit card. A gift card with a saved account goes by its account id. A typed gift card goes
 * under the second scheme with its number and PIN as fields. The credit card goes by number, or by
 * token and last four when the first scheme supports tokens. A card whose amount is zero is not
 * listed.
 */
package app.payment

import app.basket.json.BillingSchemeJson
import app.di.OloModule
import com.google.gson.Gson
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import errors.ErrorMapper
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How each chosen card of a split payment is sent to the ordering API. */
@RunWith(RobolectricTestRunner::class)
class PaymentOrderServiceTest {

    /**
     * The same module instance supplies both the API and the repository, so the test runs the
     * production wiring rather than a fake.
     */
    private val service = OloModule().let { it.provideOloRepository(it.provideOloApi("http://127.0.0.1/", OkHttpClient()), ErrorMapper(Gson())) }

    /**
     * Gives a minimal billing scheme whose id is its only distinguishing value; tokens sets
     * supportstokens, which the card path reads.
     */
    private fun scheme(id: Long, tokens: Boolean = false) =
        BillingSchemeJson(JSONObject().put("id", id).put("name", "scheme").put("type", "scheme").put("supportstokens", tokens))

    @Test
    fun eachCardGoesAsItsSavedAccountItsTokenOrItsNumberAndACardLeftNothingIsLeftOut() {
        val savedGift = StoreValueCard().apply { accountId = 5; amount = 10.0 }
        val newGift = StoreValueCard().apply { cardNumber = "6006491234567890"; cardPin = "1234"; amount = 4.0; tip = 1.0 }
        val card = CreditCard().apply { cardnumber = "4111111111111111"; cvv = "123"; token = "tok"; amount = 6.0 }

        // The destructuring follows the order of billingAccounts: gift cards in list order first,
        // then the credit card.
        val (saved, entered, byNumber) = service.createSubmitMultipleOrderRequest(
            "user-token", listOf(savedGift, newGift), card, null, scheme(1), scheme(2)).billingAccounts
        assertEquals("billingaccount", saved.billingMethod)
        assertEquals(5L, saved.billingAccountId)
        assertEquals("storedvalue", entered.billingMethod)
        // A typed gift card is billed against the scheme passed last (id 2), not the one passed
        // before it.
        assertEquals(2L, entered.billingSchemeId)
        assertEquals(listOf("6006491234567890", "1234"), entered.billingFields.map { it.value })
        assertEquals(1.0, entered.tipPortion, 0.0)
        assertEquals("creditcard", byNumber.billingMethod)
        assertEquals("4111111111111111", byNumber.cardNumber)

        // With the first scheme supporting tokens and no gift cards, the card is the single
        // account.
        val byToken = service.createSubmitMultipleOrderRequest("user-token", emptyList(), card, null, scheme(1, tokens = true), scheme(2))
            .billingAccounts.single()
        assertEquals("creditcardtoken", byToken.billingMethod)
        // The last four are the tail of 4111111111111111, and the full number is left unset.
        assertEquals("1111", byToken.cardlastfour)
        assertNull(byToken.cardNumber)

        // Mutating the shared card is enough: the next request drops it and keeps only the saved
        // gift card.
        card.amount = 0.0
        assertEquals(listOf("billingaccount"), service.createSubmitMultipleOrderRequest(
            "user-token", listOf(savedGift), card, null, scheme(1), scheme(2)).billingAccounts.map { it.billingMethod })
    }
}
