/*
 * Renders one gift card row in the payment methods list. create inflates the row layout once per
 * holder. bind sets the name text from the record's code and points and wires the remove control,
 * so a tap passes the bound Reward to the adapter's listener.
 */
package com.seltatix.apps.stock.views.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.Reward
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemGiftCardBinding
import com.quavalor.texasroadhouse.R

class GiftCardViewHolder(
    itemView: View,
    private val binding: ItemGiftCardBinding
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): GiftCardViewHolder{
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemGiftCardBinding.inflate(inflater, parent, false)
            val view = binding.root
            return GiftCardViewHolder(view, binding)
        }

        private fun notifyClick(
            listener: PaymentMethodsAdapter.PaymentMethodListener,
            paymentMethod: Reward,
            view: View
        ) {
            listener.onPaymentMethodSelected(paymentMethod)
        }
    }

    fun bind(paymentMethod: Reward, listener: PaymentMethodsAdapter.PaymentMethodListener) {

        binding.removeGiftCard.setOnClickListener { v: View ->
            notifyClick(listener, paymentMethod as Reward, v)
        }

        // The string is read from the row's own resources; code and points fill the format's two
        // arguments in that order.
        binding.giftCardName.text = itemView.resources.getString(
            R.string.gift_card_name_text,
            paymentMethod.code,
            paymentMethod.points
        )
    }
}
