/*
 * Launches AddGiftCardActivity with no extras and parses its result the same way as the credit
 * card contract: only RESULT_OK carrying an AddPaymentMethodParcel under "AddPaymentMethodResult"
 * gives Success.
 */
package app.checkout.payment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.paymentmethods.model.AddPaymentMethodParcel
import account.Outcome
import account.Outcome.Cancelled
import account.Outcome.Success
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity

class AddGiftCardResultContract : ActivityResultContract<Unit, Outcome<AddPaymentMethodParcel>>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, AddGiftCardActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Outcome<AddPaymentMethodParcel> {
        // Any other result code, such as RESULT_CANCELED, returns Cancelled before the intent is
        // read.
        if (resultCode != RESULT_OK) return Cancelled
        val data = intent?.extras?.getParcelable<AddPaymentMethodParcel>("AddPaymentMethodResult")
        return if (data != null) {
            Success(data)
        } else {
            Cancelled
        }
    }
}
