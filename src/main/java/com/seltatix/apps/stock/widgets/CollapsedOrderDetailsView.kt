/*
 * Shows a one-line summary of the current basket, with its place and time, plus a cart icon with
 * an item count. updateDetails reads BasketManager's basket on construction and on each refresh.
 * Nothing subscribes to basket changes, so the owner must call refresh. Click handling and
 * clickability are set from outside through the setters.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.texasroadhouse.R
import ui.common.setVisible
import app.data.BasketManager
import app.databinding2.CollapsedOrderDetailsBinding
import app.checkout.order.getDeliveryModeLabel
import app.checkout.order.getTimeWantedText
import app.checkout.order.isDeliveryOrder

class CollapsedOrderDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = CollapsedOrderDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        updateDetails()
    }

    /**
     * A null basket returns early and leaves the earlier text in place. An ASAP order shows the
     * fixed ASAP string instead of the wanted time.
     */
    private fun updateDetails() {
        val basket = BasketManager.getInstance().basket
        if (basket != null) {
            val timeText = if (basket.isAsapOrder) {
                context.getString(R.string.order_details_asap_text)
            } else {
                basket.getTimeWantedText()
            }
            val isDelivery = basket.isDeliveryOrder()
            binding.deliveryToText.visibility = if (isDelivery) View.VISIBLE else View.GONE
            // Delivery shows the street address with the time alone. Other modes show the store
            // name, with the mode label and the time filled into order_details_type_and_time.
            if (isDelivery) {
                binding.storeNameText.text = basket.deliveryAddress.streetAddress
                binding.orderTypeText.text = timeText
            } else {
                binding.storeNameText.text = basket.store.name
                val orderTypeFormat = resources.getString(R.string.order_details_type_and_time)
                val deliveryMode = basket.getDeliveryMode().deliveryModeType.getDeliveryModeLabel(resources)
                binding.orderTypeText.text = String.format(orderTypeFormat, deliveryMode, timeText)
            }
        }
    }

    fun setClickableState(isClickable: Boolean) {
        binding.orderDetailsLayout.isClickable = isClickable
        binding.cartIcon.isClickable = isClickable
    }

    fun setCartClickListener(onClick: () -> Unit) {
        binding.cartIcon.setOnClickListener {
            onClick()
        }
    }

    fun setDetailsClickListener(onClick: () -> Unit) {
        binding.orderDetailsLayout.setOnClickListener {
            onClick()
        }
    }

    fun refresh() {
        updateDetails()
    }

    /**
     * Any count above zero shows the count and the filled bag icon, so 3 shows "3". Zero or less
     * hides the count and uses the plain cart icon, though the text is still set.
     */
    fun setCartSize(cartSize: Int) {
        val visible = cartSize > 0
        with(binding.cartSizeText) {
            setVisible(visible)
            text = cartSize.toString()
        }
        binding.cartIcon.setImageResource(if (visible) R.drawable.ic_filled_bag else R.drawable.ic_pdp_cart)
    }
}
