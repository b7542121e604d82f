/*
 * Shows an order's store or delivery address, delivery mode, vehicle details and order time in a
 * layout whose visible parts depend on a screen type read once from the XML attributes at
 * construction. The init block fixes the screen type and calls bindScreenState, which sets
 * per-screen visibility and wires the vehicle-edit and switch buttons. setOrderDetailsData then
 * fills the views and refines visibility on each data update. Hosts plug in behaviour through the
 * store-edit, time-edit and switch-mode setters. The switch callback receives the delivery mode
 * saved by the latest setOrderDetailsData call, so that call must come before any switch click.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.analytics.TextFormatter
import app.databinding2.ViewSimpleOrderDetailsBinding
import app.delivery.SimpleOrderDetailsData
import app.delivery.deliveryTypeLabel
import app.delivery.isElvetro
import app.delivery.isPickup
import app.delivery.switchTypeLabel
import app.di.GlobalNavDirections
import app.checkout.order.isDeliveryType
import com.quavalor.texasroadhouse.R
import com.seltatix.drabelio.core.api.DeliveryMode
import logging.Logger
import androidx.navigation.Navigation
import ui.common.setVisible
import app.order.OrderTime
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.JvmOverloads

open class SimpleOrderDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class ScreenType {
        TimeSelection, Menu, Cart, Checkout;

        companion object {
            /**
             * Any unmatched string falls back to Cart, including the empty string used when the
             * attribute is absent; for example "summary" yields Cart.
             */
            fun fromScreenName(screen: String): ScreenType {
                return when (screen) {
                    "timeSelection" -> TimeSelection
                    "menu" -> Menu
                    "cart" -> Cart
                    "checkout" -> Checkout
                    else -> Cart
                }
            }
        }
    }

    /**
     * Inflating with attachToParent true adds the layout's views as children of this
     * ConstraintLayout. The binding is declared before init, so it already exists when
     * bindScreenState runs.
     */
    private val binding = ViewSimpleOrderDetailsBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Null until a host calls setOnSwitchDeliveryModeAction; until then, switch clicks only log a
     * warning.
     */
    private var switchDeliveryModeAction : ((DeliveryMode) -> Unit)? = null
    private val screenType: ScreenType
    /**
     * Set only by setOrderDetailsData. Reading it earlier, as a switch click before the first data
     * call would, throws UninitializedPropertyAccessException.
     */
    private lateinit var currentDeliveryMode: DeliveryMode
    /**
     * Recomputed from screenType on each read; only Checkout yields false.
     */
    protected val isEditable: Boolean
        get() = when (screenType) {
            ScreenType.TimeSelection, ScreenType.Menu, ScreenType.Cart -> true
            else -> false
        }

    init {
        // Reads the OrderDetailsView styleable with no default style. The TypedArray must be
        // recycled, and the finally block does so even if reading fails.
        val attributes = context.theme
            .obtainStyledAttributes(attrs, R.styleable.OrderDetailsView, 0, 0)

        try {
            // index 0 holds the screen name attribute
            val screenName = attributes.getString(0)
            screenType = ScreenType.fromScreenName(
                screenName ?: ""
            )
        } finally {
            attributes.recycle()
        }

        bindScreenState()
    }

    /**
     * Runs once from init. Each branch touches only the views it names, so any other view keeps
     * the visibility it was inflated with. The listeners set here stay for the view's lifetime.
     */
    private fun bindScreenState() {
        when (screenType) {
            ScreenType.TimeSelection -> {
                binding.apply {
                    orderTimeType.setVisible(false)
                }
            }

            ScreenType.Menu -> {
                binding.apply {
                    orderTimeEdit.setVisible(true)
                    orderTimeType.setVisible(true)
                }
            }

            ScreenType.Cart -> {
                binding.apply {
                    orderTimeEditLarge.setVisible(true)
                    orderTimeType.setVisible(false)
                    readyTimeInfoLargeSizeGroup.setVisible(true)
                }
            }

            ScreenType.Checkout -> {
                binding.apply {
                    orderTimeType.setVisible(false)
                    readyTimeInfoLargeSizeGroup.setVisible(true)
                }
            }
        }

        // findNavController walks up from this view to the nearest NavHost and throws
        // IllegalStateException if none is found at click time.
        binding.vehicleInfoEditCta.setOnClickListener {
            val navController = Navigation.findNavController(this)

            val action = GlobalNavDirections.navActionGlobalElvetroVehicle(false)
            navController.navigate(action)
        }

        binding.switchPickupTypeCta.setOnClickListener {
            invokeDeliveryModeSwitch()
        }
    }

    /**
     * Keeps the last two space-separated words of the hint, so "Ready at 5:30 PM" gives "5:30 PM"
     * and a one-word hint gives an empty string. LATER puts that text straight into the large
     * format string, while ASAP first passes it through TextFormatter.formatTime.
     */
    private fun formatReadyTime(timeReadyHint: String, orderTime: OrderTime): String {
        return when (orderTime) {
            OrderTime.LATER -> {
                val laterTime = timeReadyHint.split(" ")
                    .takeIf { it.size >= 2 }
                    ?.takeLast(2)
                    ?.joinToString(" ") ?: ""
                resources.getString(R.string.order_details_later_order_large_format, laterTime)
            }
            OrderTime.ASAP -> {
                val timeParts = timeReadyHint.split(" ")
                    .takeIf { it.size >= 2 }
                    ?.takeLast(2)
                    ?.joinToString(" ") ?: ""
                val formattedTime = TextFormatter.formatTime(timeParts)
                resources.getString(R.string.order_details_asap_readytime_format, formattedTime)
            }
        }
    }

    /**
     * A null callback hides the edit link, detaches all five store and address click targets, and
     * clears only the underline bit. A non-null callback is shared by all five views. Calling this
     * with non-null after setOrderDetailsData re-shows the edit link even for a delivery order,
     * because that hiding happens only inside setOrderDetailsData.
     */
    fun setOnStoreEditClickListener(onClick: (() -> Unit)?) {
        if (onClick == null) {
            binding.deliveryTypeEdit.visibility = View.GONE
            binding.deliveryTypeEdit.setOnClickListener(null)
            binding.storeNameText.setOnClickListener(null)
            binding.addressLine1Text.setOnClickListener(null)
            binding.addressLine2Text.setOnClickListener(null)
            binding.locationIcon.setOnClickListener(null)
            binding.deliveryTypeEdit.paintFlags =
                binding.deliveryTypeEdit.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        } else {
            binding.deliveryTypeEdit.visibility = VISIBLE
            binding.deliveryTypeEdit.setOnClickListener { onClick() }
            binding.storeNameText.setOnClickListener { onClick() }
            binding.addressLine1Text.setOnClickListener { onClick() }
            binding.addressLine2Text.setOnClickListener { onClick() }
            binding.locationIcon.setOnClickListener { onClick() }
            binding.deliveryTypeEdit.paintFlags =
                binding.deliveryTypeEdit.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * The small and large time edit links share one callback. Clearing removes their listeners and
     * underline bits but leaves the text and bold style that the non-null branch set on the large
     * link.
     */
    fun setOnTimeEditBtn(onClick: (() -> Unit)?) {
        if (onClick == null) {
            binding.orderTimeEdit.setOnClickListener(null)
            binding.orderTimeEdit.paintFlags = binding.orderTimeEdit.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            binding.orderTimeEditLarge.setOnClickListener(null)
            binding.orderTimeEditLarge.paintFlags =
                binding.orderTimeEditLarge.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        } else {
            binding.orderTimeEdit.setOnClickListener { onClick() }
            binding.orderTimeEdit.paintFlags =
                binding.orderTimeEdit.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            binding.orderTimeEditLarge.setOnClickListener { onClick() }
            binding.orderTimeEditLarge.text = resources.getString(R.string.edit)
            binding.orderTimeEditLarge.paintFlags =
                binding.orderTimeEditLarge.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.orderTimeEditLarge.setTypeface(null, Typeface.BOLD)
        }
    }

    fun setOnSwitchDeliveryModeAction(action : (DeliveryMode) -> Unit) {
        switchDeliveryModeAction = action
    }

    /**
     * Can be called repeatedly, and later steps override earlier ones, so their order matters. The
     * per-screen rules for TimeSelection and Checkout come after the mode-based vehicle and switch
     * visibility and win over it.
     */
    fun setOrderDetailsData(orderDetailsData: SimpleOrderDetailsData) {
        currentDeliveryMode = orderDetailsData.deliveryMode
        val isDelivery = currentDeliveryMode.isDeliveryType()
        Logger.debug("setOrderDetailsData($orderDetailsData)")
        binding.apply {
            deliveryType.apply {
                text = currentDeliveryMode.deliveryTypeLabel(resources)
                if (currentDeliveryMode.isDeliveryType()) {
                    setTypeface(typeface, Typeface.BOLD_ITALIC)
                }
            }

            deliveryTypeEdit.setTypeface(null, Typeface.BOLD)

            // When the mode is none of pickup, delivery or elvetro, the vehicle views keep their
            // previous visibility.
            if (currentDeliveryMode.isPickup || isDelivery) {
                vehicleInfoLabel.visibility = GONE
                vehicleInfoEditCta.visibility = GONE
            } else if (currentDeliveryMode.isElvetro) {
                vehicleInfoLabel.visibility = VISIBLE
                vehicleInfoEditCta.visibility = VISIBLE
            }

            vehicleInfoEditCta.apply {
                setTypeface(null, Typeface.BOLD)
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            switchPickupTypeCta.apply {
                setTypeface(null, Typeface.BOLD)
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

            // Recomputes the label's visibility: it shows only with a non-empty description and a
            // mode that is neither pickup nor delivery. Without a description, the edit CTA's text
            // changes to the add-vehicle-info string instead.
            if (!orderDetailsData.vehicleDescription.isNullOrEmpty()) {
                vehicleInfoEditCta.text = resources.getString(R.string.edit)
                vehicleInfoLabel.text = orderDetailsData.vehicleDescription
                vehicleInfoLabel.visibility =
                    if (currentDeliveryMode.isPickup || isDelivery) GONE else VISIBLE
            } else {
                vehicleInfoEditCta.text = resources.getString(R.string.add_vehicle_info)
                vehicleInfoLabel.visibility = GONE
            }

            // The switch CTA appears only off Checkout, for a store that supports elvetro, with
            // pickup not hidden and a non-delivery order.
            switchPickupTypeCta.visibility = if (screenType != ScreenType.Checkout &&
                orderDetailsData.storeSupportsElvetro &&
                !orderDetailsData.hidePickup && !isDelivery
            ) {
                VISIBLE
            } else {
                GONE
            }

            storeNameText.visibility = if (!isDelivery) {
                VISIBLE
            } else {
                GONE
            }

            // Hides the store edit link for delivery orders even if setOnStoreEditClickListener
            // made it visible.
            if(deliveryTypeEdit.visibility == VISIBLE && isDelivery) {
                deliveryTypeEdit.visibility = GONE
            }

            // The click listener is attached for every delivery order, but the CTA is visible only
            // on Cart. On other screens the listener stays set while the view is gone.
            deliverySwitchToPickupCta.apply {
                visibility = if (isDelivery && screenType == ScreenType.Cart) VISIBLE else GONE
                if (isDelivery) {
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener { invokeDeliveryModeSwitch() }
                }
            }
            val orderAddress = orderDetailsData.address
            storeNameText.text = orderDetailsData.storeName
            addressLine1Text.text = orderAddress.street
            // Fills city, state and zip code into a single line-two format string.
            addressLine2Text.text = resources.getString(
                R.string.order_details_view_line_2_format,
                orderAddress.city, orderAddress.state, orderAddress.zipCode
            )

            // TimeSelection hides all vehicle and switch controls, overriding the mode-based
            // visibility set above.
            if (screenType == ScreenType.TimeSelection) {
                vehicleInfoLabel.visibility = GONE
                vehicleInfoEditCta.visibility = GONE
                switchPickupTypeCta.visibility = GONE
            }

            if (screenType == ScreenType.Checkout) {
                vehicleInfoEditCta.visibility = GONE
            }

            switchPickupTypeCta.text = resources.getString(
                R.string.switchPickupTypeCtaFormat,
                orderDetailsData.deliveryMode.switchTypeLabel(resources)
            )

            // With no order time, nothing in this block runs. On Menu, LATER shows the last two
            // words of the hint in the order-time pattern and hides readyTime, while ASAP only
            // sets the label. On Cart, the small edit link is hidden and the large text gets
            // either the ASAP label or, for later orders, a 16sp size.
            orderDetailsData.orderTime?.let { orderTime ->
                if (screenType == ScreenType.Menu) {
                    orderTimeEdit.visibility = VISIBLE
                    orderTimeEdit.text = resources.getString(R.string.edit)
                    orderTimeEdit.setTypeface(null, Typeface.BOLD)
                    if (orderTime == OrderTime.LATER) {
                        // Unlike formatReadyTime there is no two-word check, so a one-word hint
                        // such as "Soon" is kept whole.
                        val later = orderDetailsData.timeReadyHint?.split(" ")?.takeLast(2)
                            ?.joinToString(" ") ?: ""
                        orderTimeType.text = resources.getString(R.string.basketOrderTimePattern).format(later)
                        orderTimeType.setVisible(true)
                        readyTime.setVisible(false)

                    } else {
                        orderTimeType.text = context.getString(R.string.cart_time_asap)
                    }
                } else if (screenType == ScreenType.Cart) {
                    orderTimeEdit.visibility = GONE
                    if (orderTime == OrderTime.ASAP) {
                        asapDisclaimerText.setVisible(!isDelivery)
                        largeTimeText.text = context.getString(R.string.cart_time_asap)
                    } else {
                        largeTimeText.textSize = 16f
                    }
                }
            }

            // Overwrites largeTimeText on every screen whenever both a hint and an order time
            // exist.
            if(!orderDetailsData.timeReadyHint.isNullOrEmpty() && orderDetailsData.orderTime != null) {
                largeTimeText.text = formatReadyTime(orderDetailsData.timeReadyHint!!, orderDetailsData.orderTime!!)
            }

            // Runs last, so a Cart ASAP order shows the ASAP label even when the line above wrote
            // a formatted ready time.
            if (orderDetailsData.orderTime == OrderTime.ASAP && screenType == ScreenType.Cart) {
                largeTimeText.text = context.getString(R.string.cart_time_asap)
            }
        }
    }

    /**
     * Passes the mode from the latest setOrderDetailsData call to the host. The Elvis branch logs
     * a warning only when no action is set.
     */
    private fun invokeDeliveryModeSwitch() {

        switchDeliveryModeAction?.invoke(currentDeliveryMode)
            ?: Logger.warn("switchDeliveryModeAction() is not initialized")
    }
}
