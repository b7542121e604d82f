/*
 * Renders one saved credit card row in the payment methods list and sends taps back to the
 * adapter's listener. create inflates the row layout and wraps it. bind then fills the label,
 * expiry text and brand icon from a DatedRecord and wires the remove control to the listener.
 */
package com.seltatix.apps.stock.views.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.DatedRecord
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CardItemBinding
import app.location.CardBrandInfo as CardNetwork
import app.model.common.CardBrand
import app.providers.PaymentMethodsService
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication

class CreditCardViewHolder(
    itemView: View,
    private val binding: CardItemBinding
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): CreditCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CardItemBinding.inflate(inflater, parent, false)
            val view = binding.root
            return CreditCardViewHolder(view, binding)
        }

        private fun notifyClick(
            listener: PaymentMethodsAdapter.PaymentMethodListener, paymentMethod: DatedRecord, view: View?
        ) {

            listener.onPaymentMethodSelected(paymentMethod)
        }
    }

    fun bind(paymentMethod: DatedRecord, listener: PaymentMethodsAdapter.PaymentMethodListener) {
        // The lambda captures the record from this bind call, so a recycled holder reports
        // whichever card it was last bound to.
        binding.removeLabel.setOnClickListener { v: View? ->
            notifyClick(
                listener,
                paymentMethod,
                v
            )
        }
        // PaymentMethodUtils keeps the last four characters of the token, so a token ending in
        // 1234 gives 1234; a token of four or fewer characters is shown whole.
        binding.nameCardText.text =
            DrabeLioApplication.getInstance().getString(
                R.string.endingIn,
                PaymentMethodUtils.getLastFourDigits(paymentMethod)
            )
        // Month and year are passed as plain numbers, so March is formatted as 3, not 03.
        binding.expiredLabel.text = DrabeLioApplication.getInstance().getString(
            R.string.payment_expires_format,
            paymentMethod.timestamp.monthOfYear.toString(),
            paymentMethod.timestamp.year.toString(),
        )

        val cardBrand: CardNetwork =
            (paymentMethod as PaymentMethodsService.StoredPaymentMethod.AppCreditCardPaymentMethod).creditCard.cardBrand

        // Any brand other than the four listed falls back to the Visa icon.
        val cardBrandImage = when (cardBrand) {
            CardBrand.VISA -> R.drawable.ic_creditcard_visa
            CardBrand.MASTER -> R.drawable.ic_creditcard_mastercard
            CardBrand.AMEX -> R.drawable.ic_creditcard_amex
            CardBrand.DISCOVER -> R.drawable.ic_creditcard_discover
            else -> R.drawable.ic_creditcard_visa
        }

        binding.typeCardIcon.setImageResource(cardBrandImage)
    }
}
