/*
 * Location card that decides which of four delivery buttons a store shows and lays the visible
 * ones out in a two-column grid. Each update method sets one button's visibility, enabled state
 * and click listener from the store and its StoreExtras. layoutButtons reads those visibilities to
 * build the grid. Companion handlers forward the chosen delivery mode, or the catering URL, to
 * actionListener. Updating the pickup button also records a store visit.
 */
package com.seltatix.drabelio.feature.location.search.pages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import androidx.core.content.ContextCompat
import app.hilt.CardStringRes
import app.hilt.ColorResourceIds
import app.model.common.DeliveryType
import stores.StoreExtras
import app.ui.DimensionUtils.dpToPx
import stores.extrasOf

class LocationCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): BaseLocationCardView(context, attrs, defStyleAttr){

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    override val externalPickupButtonText: String
        get() = context.getString(CardStringRes.pickupExternal)

    override val externalSiteURL: String?
        get() = StoreExtras.extrasFor(store)?.externalOrderingUrl

    override fun layoutButtons() {
        // This array order fixes the grid order, since visible buttons are paired two per row:
        // with pickup, Elvetro and delivery visible, the rows are [pickup, Elvetro] and
        // [delivery], and the lone last button gets spanCount 2 and fills both columns.
        val buttons = arrayOf(binding.secondaryActionButton, binding.actionButton, binding.deliveryBtn, binding.primaryButton).run {
            filter { button -> button.visibility == VISIBLE }
        }

        // remove children
        binding.gridLayout.removeAllViews()

        // put them in a grid
        buttons.chunked(2).forEachIndexed { r, row ->
            row.forEachIndexed { c, button ->
                // determine span count
                val spanCount = if (row.size == 1) 2 else 1

                // determine spacing value
                val size = dpToPx(5)
                // Rows after the first get a 10dp top gap. In a two-button row the left button
                // gets a 5dp end margin and the right one a 5dp start margin, giving a 10dp
                // gutter. A single spanning button gets no side margins.
                val topMargin = if (r > 0) dpToPx(10) else 0
                val startMargin = if (row.size == 2 && c == 1) size else 0
                val endMargin = if (row.size == 2 && c == 0) size else 0

                // add as grid child
                val params = GridLayout.LayoutParams(GridLayout.spec(r), GridLayout.spec(c * spanCount, spanCount)).apply {
                    // Zero width with the column weight of 1 set below makes the grid share spare
                    // width equally between columns, so paired buttons come out the same width.
                    width = 0
                    height = FrameLayout.LayoutParams.WRAP_CONTENT
                    columnSpec = GridLayout.spec(c * spanCount, spanCount, 1f)
                    setMargins(/* left = */ startMargin,
                            /* top = */ topMargin,
                            /* right = */ endMargin,
                            /* bottom = */ 0)
                }
                binding.gridLayout.addView(button, params)
            }
        }
    }

    override fun updatePhoneButton() {
        with(binding.primaryButton) {
            // Shown only when the extras mark catering as true and carry a non-empty catering URL;
            // missing extras fall through to the hide steps.
            StoreExtras.extrasFor(store)?.let { extras ->
                if (extras.catering == true && !StoreExtras.extrasFor(store)?.cateringUrl.isNullOrEmpty()) {
                    // setup and show the phone button
                    visibility = VISIBLE
                    setOnClickListener { onPhoneClick(this@LocationCardView, it) }

                    // enable only when ordering is allowed
                    isEnabled = StoreExtras.extrasFor(store)?.allowOrdering == true

                    // Leaves the whole method, so the hide steps below run only when the catering
                    // conditions fail.
                    return
                }
            }

            // hide
            visibility = GONE
            setOnClickListener(null)
        }
    }

    override fun updateElvetroButton() {
        // The listener is attached before the support check, so it stays set even when the button
        // is hidden.
        binding.actionButton.setOnClickListener { onElvetroClick(this, it) }

        with(binding.actionButton){
            // only show for stores that support it
            if (!store.isSupportsElvetro) {
                visibility = GONE
                return
            }

            // populate the button state
            visibility = VISIBLE
            // Visible for supporting stores but clickable only when order-ahead support and
            // ordering permission are both true.
            isEnabled = supportsOrderAhead && allowOrdering
        }
    }

    override fun updateDispatchButton() {
        with(binding.deliveryBtn){
            visibility = if (store.isSupportsDispatch) VISIBLE else GONE
        }

        binding.deliveryBtn.setOnClickListener { onDispatchClick(this, it) }
    }

    override fun updatePickupButton() {
        binding.secondaryActionButton.setOnClickListener { onPickupClick(this, it) }

        with(binding.secondaryActionButton){
            // hide the button for stores where pickup is hidden
            if (store.extrasOf()?.hidePickup == true) {
                visibility = GONE
                return
            }

            // Records a visit each time this runs for a store whose pickup is not hidden, before
            // the button state is set.
            StoreExtras.recordVisit(store)

            // populate the button state
            if (supportsOrderAhead && allowOrdering) {
                visibility = VISIBLE
                isEnabled = true
            } else {
                visibility = VISIBLE
                isEnabled = false

                // populate the subtitle as needed
                binding.subtitleView.run {
                    text = store.displayAvailabilityMessage()
                    setTextColor(ContextCompat.getColor(context, ColorResourceIds.orderingUnavailable))
                    visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Each handler receives the card explicitly and does nothing when its actionListener is null.
     */
    companion object {
        private fun onElvetroClick(parent: LocationCardView, view: View){
            // deliver event to listener
            parent.actionListener?.run {
                onDeliveryModeSelected(parent.store, DeliveryType.ELVETRO)
            }
        }

        private fun onDispatchClick(parent: LocationCardView, view: View){
            // deliver event to listener
            parent.actionListener?.run {
                onDeliveryModeSelected(parent.store, DeliveryType.DISPATCH)
            }
        }

        private fun onPickupClick(parent: LocationCardView, view: View){
            // deliver event
            parent.actionListener?.run {
                onDeliveryModeSelected(parent.store, DeliveryType.PICKUP)
            }
        }

        /**
         * Reads the catering URL again at click time, so if the extras or the URL are null by
         * then, no event is sent.
         */
        private fun onPhoneClick(parent: LocationCardView, view: View){
            // deliver event
            StoreExtras.extrasFor(parent.store)?.cateringUrl?.let { url ->
                parent.actionListener?.run {
                    onCateringUrl(url)
                }
            }
        }
    }
}
