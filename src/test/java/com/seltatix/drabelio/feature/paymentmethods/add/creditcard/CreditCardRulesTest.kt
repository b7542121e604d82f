/*
 * Each case builds a fresh CreditCardViewModel over a DrabeLioAuthManager and sets all four card
 * fields in one call. The outcome is read straight from the errors and submitResult LiveData
 * values. The expiry year comes from the current year, so the good card is never out of date.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard

import app.auth.AuthApi
import app.auth.NetworkErrorMapper
import com.quavalor.texasroadhouse.R
import com.seltatix.nomnomsdk.auth.AuthTokenStorage
import com.seltatix.nomnomsdk.auth.DrabeLioAuthManager
import com.seltatix.nomnomsdk.auth.UserTokenStorage
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The add-card form's rules: the first broken one is reported, a good card is handed on. */
@RunWith(RobolectricTestRunner::class)
class CreditCardRulesTest {

    private val context = RuntimeEnvironment.getApplication()
    private val users = DrabeLioAuthManager(
        Retrofit.Builder().baseUrl(context.getString(R.string.drabelioApiUrl)).build().create(AuthApi::class.java),
        AuthTokenStorage(context), UserTokenStorage(context), errorHandler = object : NetworkErrorMapper() {})
    /**
     * Two-digit year for the expiry text: in 2025, for example, (2025 + 1) % 100 gives 26, so the
     * expiry reads "12/26".
     */
    private val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100

    /**
     * A new view model per call keeps one case's error or result from carrying into the next.
     */
    private fun submit(number: String, zip: String, expiry: String, cvv: String) =
        CreditCardViewModel(users).apply { setCardFields(number, zip, expiry, cvv) }

    @Test
    fun aCardIsRefusedAtItsFirstBrokenRuleAndAGoodOneIsHandedOn() {
        // Each refused case breaks a single rule: a past expiry, a 15-digit number with a
        // three-digit cvv, or a four-digit zip.
        assertTrue(submit("4111111111111111", "78701", "01/20", "123").errors.value is CreditCardError.ExpiryError)
        assertTrue(submit("378282246310005", "78701", "12/$nextYear", "123").errors.value is CreditCardError.CvvError)
        assertTrue(submit("4111111111111111", "7870", "12/$nextYear", "123").errors.value is CreditCardError.ZipError)

        val good = submit("4111111111111111", "78701", "12/$nextYear", "123")
        assertNull(good.errors.value)
        val card = good.submitResult.value!!
        assertEquals("4111111111111111", card.cardNumber)
        assertEquals(12, card.expiryMonth)
        // The two-digit year is widened back: 26 becomes 2026.
        assertEquals(2000 + nextYear, card.expiryYear)
        // The token's last four characters must match the card number's last four.
        assertEquals("1111", card.token.takeLast(4))
    }
}
