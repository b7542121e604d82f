/*
 * The first test runs AddPaymentMethodActivity under Robolectric: it taps each option, reads the
 * intent started for a result, then feeds results back through the shadow. Passing the gift card
 * intent to receiveResult makes the result arrive for that form's request. The second test drives
 * AddCreditCardActivity directly and fills all four fields before each submit, so each round
 * breaks one field.
 */
package com.seltatix.drabelio.feature.paymentmethods.add

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.paymentmethods.model.AddPaymentMethodParcel
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity
import giftcards.GiftCardData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The add-payment-method screen opens the form chosen and hands back the card it returns. */
@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodActivityTest {

    @Test
    fun eachOptionOpensItsFormAndAnAddedCardClosesTheScreenWithIt() {
        val activity = Robolectric.buildActivity(AddPaymentMethodActivity::class.java).setup().get()
        // The shadow queues activities started for a result, and each nextStartedActivityForResult
        // takes the next one, so every tap is followed at once by the read for its intent.
        val screen = shadowOf(activity)

        AppStart.tap(activity.findViewById(R.id.creditCardOption))
        val creditCard = screen.nextStartedActivityForResult
        assertEquals(AddCreditCardActivity::class.java.name, creditCard.intent.component!!.className)
        // The default of true means the assertion passes only if the AVS extra is present and
        // false.
        assertFalse(creditCard.intent.getBooleanExtra("AVS", true))

        AppStart.tap(activity.findViewById(R.id.giftCardOption))
        val giftCard = screen.nextStartedActivityForResult
        assertEquals(AddGiftCardActivity::class.java.name, giftCard.intent.component!!.className)

        // A cancelled form leaves the screen open; an added card closes it with that card.
        screen.receiveResult(giftCard.intent, Activity.RESULT_CANCELED, Intent())
        assertFalse(activity.isFinishing)
        // The card goes out as an extra and comes back from resultIntent; it is compared by
        // equality, not identity.
        val card = AddPaymentMethodParcel(GiftCardData("6006491234567890", "1234", 25.0, false))
        screen.receiveResult(giftCard.intent, Activity.RESULT_OK, Intent().putExtra("AddPaymentMethodResult", card))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, screen.resultCode)
        assertEquals(card, screen.resultIntent.getParcelableExtra<AddPaymentMethodParcel>("AddPaymentMethodResult"))
    }

    @Test
    fun eachCardErrorShowsOnItsOwnField() {
        val form = Robolectric.buildActivity(AddCreditCardActivity::class.java).setup().get()
        fun field(id: Int) = form.findViewById<EditText>(id)
        // The card number is reset to the same value on every call, so each round differs only in
        // expiry, cvv and zip.
        fun submit(expiry: String, cvv: String, zip: String) {
            field(R.id.cardNumberInput).setText("4111111111111111")
            field(R.id.expiryInput).setText(expiry)
            field(R.id.cvvInput).setText(cvv)
            field(R.id.zipInput).setText(zip)
            AppStart.tap(form.findViewById(R.id.submitButton))
        }

        // An expiry in the past must put the expiry error on its own field and leave the cvv field
        // without one.
        submit("01/20", "123", "78701")
        assertEquals(form.getString(R.string.expiry_error), field(R.id.expiryInput).error.toString())
        assertNull(field(R.id.cvvInput).error)
        // A one-digit cvv puts the cvv error on that field, while the full-name field, which no
        // round fills in, must stay without an error.
        submit("12/40", "1", "78701")
        assertEquals(form.getString(R.string.cvv_error), field(R.id.cvvInput).error.toString())
        assertNull(field(R.id.fullNameInput).error)
        // A three-digit zip gets the generic invalid-field message.
        submit("12/40", "123", "787")
        assertEquals(form.getString(R.string.invalid_field_error), field(R.id.zipInput).error.toString())
    }
}
