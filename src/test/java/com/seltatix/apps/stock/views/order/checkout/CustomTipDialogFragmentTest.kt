/*
 * Drives the custom tip dialog hosted by a bare activity that records every tip it is told of. The
 * enter helper shows the dialog, types a value, taps apply and returns the dialog if it is still
 * attached. The tests check that accepted values close it and reach the activity in order, and
 * that 250 keeps it open with the error alert.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import checkout.CustomTipListener
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The custom tip typed at checkout: 0 to 200 goes to the checkout screen, anything else is refused. */
@RunWith(RobolectricTestRunner::class)
class CustomTipDialogFragmentTest {

    /**
     * Implements CustomTipListener so the dialog can report to its host activity.
     */
    class Checkout : FragmentActivity(), CustomTipListener {
        val tips = mutableListOf<Double>()

        override fun onTipChanged(tipValue: Double) {
            tips += tipValue
        }
    }

    private val checkout = Robolectric.buildActivity(Checkout::class.java).setup().get()

    private fun enter(text: String): CustomTipDialogFragment? {
        CustomTipDialogFragment.show(checkout.supportFragmentManager)
        // Idling commits the show transaction; without it the lookup below finds nothing and the
        // cast fails.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = checkout.supportFragmentManager.findFragmentByTag(TAG) as CustomTipDialogFragment
        dialog.requireView().findViewById<EditText>(R.id.dialogInputField).setText(text)
        AppStart.tap(dialog.requireView().findViewById<Button>(R.id.dialogApplyButton))
        // Null means apply dismissed the dialog; non-null means it stayed open.
        return checkout.supportFragmentManager.findFragmentByTag(TAG) as CustomTipDialogFragment?
    }

    @Test
    fun aTipFromNoneToTwoHundredGoesToTheCheckoutAndCloses() {
        assertNull(enter("18.5"))
        assertNull(enter("200"))
        assertNull(enter(""))
        assertEquals(listOf(18.5, 200.0, 0.0), checkout.tips)
    }

    @Test
    fun aTipAboveTwoHundredIsRefusedWithAMessage() {
        assertNotNull(enter("250"))
        assertTrue(checkout.tips.isEmpty())
        val message = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(checkout.getString(R.string.custom_tip_error_message), shadowOf(message).message.toString())
    }

    private companion object {
        const val TAG = "select_custom_tip_dialog_fragment"
    }
}
