package app.paymentmethods.model

import account.Record
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The payment method that an add-payment screen hands back to its caller. */
@Parcelize
data class AddPaymentMethodParcel(val paymentData: Record) : Parcelable
