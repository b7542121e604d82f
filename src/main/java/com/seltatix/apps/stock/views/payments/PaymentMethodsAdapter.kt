/*
 * Shows a mixed list of credit card and gift card records, picks a row layout for each record and
 * reports taps through one listener. getItemViewType turns each record into a PaymentMethodType
 * ordinal, onCreateViewHolder maps that ordinal back to a holder, and onBindViewHolder casts the
 * holder to match the record's class.
 */
package com.seltatix.apps.stock.views.payments

import android.view.ViewGroup
import account.DatedRecord
import account.Record
import account.Reward
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

class PaymentMethodsAdapter(private val listener: PaymentMethodListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PaymentMethodListener {
        fun onPaymentMethodSelected(paymentMethod: Record)
    }

    private var paymentMethods: List<Record> = emptyList()


    /**
     * Replaces the whole list and redraws every row, with no per-item diffing.
     */
    fun updateData(newData: List<Record>) {
        Logger.log("updateData(${newData.joinToString()})")
        paymentMethods = newData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    override fun getItemViewType(position: Int): Int {
        // Reward maps to GiftCard and DatedRecord maps to CreditCard; any other record throws
        // here, before a holder is built.
        return PaymentMethodUtils.getPaymentType(paymentMethods[position]).ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PaymentMethodType.CreditCard.ordinal -> {
                return CreditCardViewHolder.create(parent)
            }

            PaymentMethodType.GiftCard.ordinal -> {
                return GiftCardViewHolder.create(parent)
            }

            else -> {
                throw IllegalStateException("Unknown viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentMethod = paymentMethods[position]
        if (paymentMethod is DatedRecord) {
            (holder as CreditCardViewHolder).bind(paymentMethod, listener)
        } else if (paymentMethod is Reward) {
            (holder as GiftCardViewHolder).bind(paymentMethod, listener)
        }
    }
}
