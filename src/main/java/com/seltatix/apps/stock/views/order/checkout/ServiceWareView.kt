/*
 * Shows one service ware product as a silverware checkbox plus a quantity stepper, and turns taps
 * into add, remove or quantity-change calls on a ServiceWareListener. bind stores the data and
 * redraws the views. The view never changes the stored quantity itself, so after a callback it
 * shows the old count until bind runs again with new data. Taps are handled only after
 * setListener, and a stepper tap before the first bind throws on the non-null assertion.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding2.ServiceWareViewBinding
import app.checkout.payment.ServiceWareData
import app.checkout.payment.ServiceWareListener
import logging.Logger
import ui.common.setVisible
import com.quavalor.texasroadhouse.R

class ServiceWareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ServiceWareViewBinding =
        ServiceWareViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last bound data; every new count is computed from its quantity, not from what the views
     * show.
     */
    private var serviceWareData: ServiceWareData? = null
    /**
     * Kept so bind can switch the checkbox callback off while it sets the box from data.
     */
    private var silverwareListener: GuardedCheckedChangeListener? = null

    /**
     * Does nothing before bind or when the count is unchanged. For example, quantity 0 +1 gives
     * onAdded, quantity 1 −1 gives onRemoved, and quantity 3 −1 gives onQuantityChanged(boundData, 2).
     */
    private fun notifyCountChanged(listener: ServiceWareListener, serviceWareCount: Int) {
        val boundData = serviceWareData
        if (boundData != null && serviceWareCount != boundData.quantity) {
            when {
                serviceWareCount == 0 -> listener.onRemoveClicked(boundData)
                serviceWareCount == 1 && boundData.quantity == 0 -> listener.onAddClicked(boundData)
                else -> listener.onQuantityChanged(boundData, serviceWareCount)
            }
        }
    }

    /**
     * Throws if called before bind.
     */
    private fun requireServiceWareData(): ServiceWareData = serviceWareData!!

    private fun onCheckedChange(listener: ServiceWareListener, checked: Boolean) {
        // Checking maps to a count of 1 and unchecking to 0. For example, unchecking with quantity
        // 3 gives 0, which calls onRemoveClicked.
        notifyCountChanged(listener, if (checked) 1 else 0)
    }

    private fun toggleSilverwareCheck() = binding.silverWareCheckBox.toggle()

    private fun onDecrementClick(listener: ServiceWareListener) {
        notifyCountChanged(listener, requireServiceWareData().quantity - 1)
    }

    private fun onIncrementClick(listener: ServiceWareListener) {
        notifyCountChanged(listener, requireServiceWareData().quantity + 1)
    }

    fun bind(serviceWareData: ServiceWareData) {
        Logger.log("update($serviceWareData) isSelected = ${serviceWareData.isInBasket} count = ${serviceWareData.quantity}")

        this.serviceWareData = serviceWareData
        binding.run {
            includeSilverWareHeader.text = context.getString(
                R.string.include_silverware_header_pattern,
                serviceWareData.serviceWareProduct.name
            )
            // The guard is turned off only for the assignment below and turned back on right after
            // it. Before setListener it is null and these calls are skipped.
            silverwareListener?.setEnabled(false)
            silverWareCheckBox.isChecked = serviceWareData.isInBasket
            silverwareListener?.setEnabled(true)

            quantityContainer.quantityText.text = serviceWareData.quantity.toString()
            // The stepper shows only while the item is in the basket.
            serviceWareQuantityGroup.setVisible(serviceWareData.isInBasket)
        }
    }

    /**
     * Each call builds a new guard listener and replaces every click handler. The guard is stored
     * so bind can reach it.
     */
    fun setListener(listener: ServiceWareListener) {
        silverwareListener = GuardedCheckedChangeListener {
            onCheckedChange(listener, it)
        }
        binding.run {
            silverWareCheckBox.setOnCheckedChangeListener(silverwareListener)
            // Tapping the message toggles the box, which then takes the same guarded
            // checked-change path as a direct tap.
            includeSilverMessage.setOnClickListener { toggleSilverwareCheck() }

            val qv = quantityContainer
            qv.decreaseButton.setOnClickListener { onDecrementClick(listener) }
            qv.increaseButton.setOnClickListener { onIncrementClick(listener) }
        }
    }
}
