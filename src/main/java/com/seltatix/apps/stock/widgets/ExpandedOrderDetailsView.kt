/*
 * Shows a summary of the current basket's order: the wanted time, plus either the delivery address
 * or the store's name and address, with controls to change the store, the time or the delivery
 * mode. The init block inflates the layout and binds it once from BasketManager's basket, and
 * refresh repeats that binding whenever the host asks. Delivery-mode clicks go through a
 * host-supplied action held in switchDeliveryModeAction, close clicks go to a host callback, and
 * the store and time edit controls navigate through global nav actions.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import app.checkout.order.isDeliveryOrder
import app.checkout.order.getTimeWantedText
import com.quavalor.texasroadhouse.R
import com.seltatix.drabelio.core.api.DeliveryMode
import app.model.common.DeliveryType
import app.data.BasketManager
import app.databinding2.ViewExpandedOrderDetailsBinding
import app.di.GlobalNavDirections
import stores.getExtra
import ui.common.setVisible

class ExpandedOrderDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewExpandedOrderDetailsBinding
    /**
     * Stays null until setOnSwitchDeliveryModeAction is called, and until then delivery-mode
     * clicks do nothing.
     */
    private var switchDeliveryModeAction: ((DeliveryMode) -> Unit)? = null

    init {
        // Inflation must come before bindBasketDetails, because that method reads every view from
        // binding.
        binding = ViewExpandedOrderDetailsBinding.inflate(LayoutInflater.from(context), this, true)
        bindBasketDetails()
    }

    /**
     * Disables the button for the mode already in use and enables the other one, so PICKUP passes
     * false and leaves only the ELVETRO button enabled.
     */
    private fun updateDeliveryModeButtons(
        binding: ViewExpandedOrderDetailsBinding,
        enablePickUp: Boolean
    ) {
        binding.pickUpButton.isEnabled = enablePickUp
        binding.elvetroButton.isEnabled = !enablePickUp
    }

    /**
     * The action is read when the click happens rather than when the listener is built, so setting
     * it after binding still takes effect, while the mode passed is the one captured at bind time.
     */
    private fun createDeliveryModeListener(currentDeliveryMode: DeliveryMode) = OnClickListener {
        switchDeliveryModeAction?.invoke(currentDeliveryMode)
    }

    /**
     * Each call replaces the previous click listeners. If the basket is null, the texts keep
     * whatever they showed before, but the edit links are still wired.
     */
    private fun bindBasketDetails() {
        val basket = BasketManager.getInstance().basket
        basket?.let {
            val timeWanted =
                if (it.isAsapOrder) context.getString(R.string.order_details_asap) else it.getTimeWantedText()
            val isDelivery = it.isDeliveryOrder()
            // For pickup orders this visibility is overridden again at the setVisible call in the
            // else branch.
            binding.buttonLayout.visibility = if (isDelivery) GONE else VISIBLE
            // Shown only when the store has extras that do not hide pick-up
            val showPickUpText = isDelivery && it.store.getExtra()?.hidePickup == false
            binding.deliveryPickUpText.visibility = if (showPickUpText) VISIBLE else GONE
            if (isDelivery) {
                val timeFormat = resources.getString(R.string.order_details_delivery_time)
                binding.timeText.text = String.format(timeFormat, timeWanted)
                binding.storeNameText.text = it.deliveryAddress.streetAddress
                val addressFormat =
                    resources.getString(R.string.order_details_delivery_address_format)
                binding.storeAddressText.text = String.format(
                    addressFormat,
                    it.deliveryAddress.city,
                    it.deliveryAddress.zipCode
                )
                val pickUpText = binding.deliveryPickUpText
                // The OR keeps the existing paint flags and only adds the underline, so calling
                // refresh again leaves it unchanged.
                pickUpText.paintFlags = pickUpText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                val currentDeliveryMode = it.getDeliveryMode().deliveryModeType
                pickUpText.setOnClickListener(createDeliveryModeListener(currentDeliveryMode))
            } else {
                binding.storeNameText.text = it.store.name
                val timeFormat = resources.getString(R.string.order_details_pickup_time)
                binding.timeText.text = String.format(timeFormat, timeWanted)
                val storeAddress = it.store.address
                val addressFormat = resources.getString(R.string.order_details_address)
                binding.storeAddressText.text = String.format(
                    addressFormat,
                    storeAddress.street,
                    storeAddress.city,
                    storeAddress.state,
                    storeAddress.zipCode
                )
                val shouldShowPickUpOptions =
                    it.store.isSupportsElvetro && it.store.getExtra()?.hidePickup != true
                binding.buttonLayout.setVisible(shouldShowPickUpOptions)
                binding.topSpacing.setVisible(!shouldShowPickUpOptions)

                if (shouldShowPickUpOptions) {
                    // Any other mode leaves both buttons in the enabled state set by earlier code
                    // or by the layout.
                    when (it.getDeliveryMode().deliveryModeType) {
                        DeliveryType.PICKUP -> updateDeliveryModeButtons(binding, false)
                        DeliveryType.ELVETRO -> updateDeliveryModeButtons(binding, true)
                        else -> {
                            //no-op
                        }
                    }
                }
                // Both buttons share one listener, so either click passes the same current mode.
                val currentDeliveryMode = it.getDeliveryMode().deliveryModeType
                val listener = createDeliveryModeListener(currentDeliveryMode)
                binding.pickUpButton.setOnClickListener(listener)
                binding.elvetroButton.setOnClickListener(listener)
            }
        }
        binding.storeEditText.setOnClickListener {
            // Finds the NavController from this view, so the view must be inside a navigation host
            // when clicked.
            Navigation.findNavController(this@ExpandedOrderDetailsView)
                .navigate(
                    GlobalNavDirections.navActionGlobalChangeBasketStore()
                )
        }
        binding.timeEditText.setOnClickListener {
            Navigation.findNavController(this@ExpandedOrderDetailsView)
                .navigate(
                    GlobalNavDirections.navActionGlobalChangeBasketTime()
                )
        }
    }

    /**
     * setOnClickListener makes a view clickable again, so call this after setOnCloseListener or
     * its effect is lost.
     */
    fun setCloseButtonClickable(isClickable: Boolean) {
        binding.closeImage.isClickable = isClickable
    }

    fun setOnCloseListener(onClose: () -> Unit) {
        binding.closeImage.setOnClickListener {
            onClose()
        }
    }

    /**
     * Re-reads the basket and rebinds all texts, visibility and listeners.
     */
    fun refresh() {
        bindBasketDetails()
    }

    fun setOnSwitchDeliveryModeAction(action: (DeliveryMode) -> Unit) {
        switchDeliveryModeAction = action
    }
}
