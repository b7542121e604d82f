/*
 * Hosts a bottom sheet that shows the collapsed order summary when closed and the expanded details
 * when open, fading between the two while the sheet is dragged. setupBottomSheet runs from init
 * and starts the sheet collapsed. It keeps each child's clickability matched to the sheet state.
 * It routes the children's callbacks either to the sheet (expand, collapse) or to the listener
 * (cart click, delivery mode change, state change).
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltatix.drabelio.core.api.DeliveryMode
import app.databinding2.BottomOrderDetailsBinding

/**
 * Wrapper view for the collapsed and expanded order details shown in a bottom sheet.
 */
class BottomOrderDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private val binding = BottomOrderDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var listener: BottomOrderDetailsListener? = null

    init {
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        // from throws if binding.root has no BottomSheetBehavior in its layout params.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.root)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            // The collapsed bar is clickable only when the sheet is fully collapsed, and the close
            // button only when it is fully expanded, so neither responds mid-drag. The listener
            // gets expanded=true for every state except collapsed, including dragging and
            // settling.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                binding.collapsedOrderDetails.setClickableState(newState == BottomSheetBehavior.STATE_COLLAPSED)
                binding.expandedOrderDetails.setCloseButtonClickable(newState == BottomSheetBehavior.STATE_EXPANDED)
                listener?.onSheetStateChanged(newState != BottomSheetBehavior.STATE_COLLAPSED)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (isAttachedToWindow) {
                    updateFade(slideOffset)
                }
            }
        })
        binding.collapsedOrderDetails.setDetailsClickListener { expandSheet(bottomSheetBehavior) }
        binding.collapsedOrderDetails.setCartClickListener { onCollapsedBarClick() }

        with(binding.expandedOrderDetails) {
            setOnCloseListener { collapseSheet(bottomSheetBehavior) }
            setOnSwitchDeliveryModeAction { deliveryMode ->
                onDeliveryModeSwitched(deliveryMode)
            }
        }

        this.bottomSheetBehavior = bottomSheetBehavior
    }

    private fun expandSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun onCollapsedBarClick() {
        listener?.onCollapsedBarClicked()
    }

    private fun collapseSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun onDeliveryModeSwitched(deliveryMode: DeliveryMode) {
        listener?.onDeliveryModeChanged(deliveryMode)
    }

    /**
     * Fades the two layers against each other. At slideOffset 0.25 the collapsed bar is 0.75
     * opaque and the expanded details 0.25, and at 1 only the expanded details show.
     */
    private fun updateFade(slideOffset: Float) {
        binding.collapsedOrderDetails.alpha = 1 - slideOffset
        binding.expandedOrderDetails.alpha = slideOffset
    }

    fun collapse() {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one; events raised before
     * the first call are dropped.
     */
    fun setListener(listener: BottomOrderDetailsListener) {
        this.listener = listener
    }

    fun setCartSize(cartSize: Int) {
        binding.collapsedOrderDetails.setCartSize(cartSize)
    }

    /**
     * Asks both children to redraw their content.
     */
    fun refresh() {
        binding.expandedOrderDetails.refresh()
        binding.collapsedOrderDetails.refresh()
    }

    interface BottomOrderDetailsListener {
        fun onSheetStateChanged(expanded: Boolean)
        fun onDeliveryModeChanged(deliveryMode: DeliveryMode)
        fun onCollapsedBarClicked()
    }
}
