/*
 * Launches AddCreditCardActivity through the Activity Result API, passing the caller's Boolean as
 * the "AVS" extra, and turns the returned intent into an Outcome. Only RESULT_OK with an
 * AddPaymentMethodParcel under "AddPaymentMethodResult" gives Success.
 */
package app.checkout.payment

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import app.paymentmethods.model.AddPaymentMethodParcel
import account.Outcome
import account.Outcome.Cancelled
import account.Outcome.Success
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity

class AddCreditCardResultContract : ActivityResultContract<Boolean, Outcome<AddPaymentMethodParcel>>() {

    override fun createIntent(context: Context, input: Boolean): Intent {
        return Intent(context, AddCreditCardActivity::class.java).apply {
            putExtras(
                Bundle().apply {
                    putBoolean("AVS", input)
                }
            )
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Outcome<AddPaymentMethodParcel> {
        if (resultCode != RESULT_OK) return Cancelled
        // A missing intent, extras bundle or parcel all resolve to null here, so each is reported
        // as Cancelled rather than as an error.
        val data = intent?.extras?.getParcelable<AddPaymentMethodParcel>("AddPaymentMethodResult")
        return if (data != null) {
            Success(data)
        } else {
            Cancelled
        }
    }
}
