package com.seltatix.drabelio.feature.paymentmethods.add

import android.app.Activity
import android.content.Intent
import android.view.View
import app.paymentmethods.model.AddPaymentMethodParcel
import com.quavalor.texasroadhouse.R
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity
import giftcards.GiftCardData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17: the add-payment-method screen opens the form chosen and hands back the card it returns. */
@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodActivityTest {

    @Test
    fun eachOptionOpensItsFormAndAnAddedCardClosesTheScreenWithIt() {
        val activity = Robolectric.buildActivity(AddPaymentMethodActivity::class.java).setup().get()
        val screen = shadowOf(activity)

        activity.findViewById<View>(R.id.creditCardOption).performClick()
        val creditCard = screen.nextStartedActivityForResult
        assertEquals(AddCreditCardActivity::class.java.name, creditCard.intent.component!!.className)
        assertFalse(creditCard.intent.getBooleanExtra("AVS", true))

        activity.findViewById<View>(R.id.giftCardOption).performClick()
        val giftCard = screen.nextStartedActivityForResult
        assertEquals(AddGiftCardActivity::class.java.name, giftCard.intent.component!!.className)

        // A cancelled form leaves the screen open; an added card closes it with that card.
        screen.receiveResult(giftCard.intent, Activity.RESULT_CANCELED, Intent())
        assertFalse(activity.isFinishing)
        val card = AddPaymentMethodParcel(GiftCardData("6006491234567890", "1234", 25.0, false))
        screen.receiveResult(giftCard.intent, Activity.RESULT_OK, Intent().putExtra("AddPaymentMethodResult", card))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, screen.resultCode)
        assertEquals(card, screen.resultIntent.getParcelableExtra<AddPaymentMethodParcel>("AddPaymentMethodResult"))
    }
}
