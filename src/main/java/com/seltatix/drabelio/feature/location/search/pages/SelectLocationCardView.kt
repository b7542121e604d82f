/*
 * Location card variant for confirming a store. It hides the phone, Elvetro and delivery buttons
 * and turns the pickup button into a select button whose click reports onStoreConfirmed. The card
 * is stripped down to that one button.
 */
package com.seltatix.drabelio.feature.location.search.pages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.hilt.CardStringRes
import stores.StoreExtras

class SelectLocationCardView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseLocationCardView(context, attrs, defStyleAttr){

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    override val externalPickupButtonText: String
        get() = context.getString(CardStringRes.pickupExternal)

    override val externalSiteURL: String?
        get() = StoreExtras.extrasFor(store)?.externalOrderingUrl

    /**
     * Does no grid arrangement; the update methods below hide the other three buttons.
     */
    override fun layoutButtons() {

    }

    override fun updatePhoneButton() {
        binding.primaryButton.visibility = GONE
    }

    override fun updateElvetroButton() {
        binding.actionButton.visibility = GONE
    }

    override fun updateDispatchButton() {
        binding.deliveryBtn.visibility = GONE
    }

    /**
     * Clearing the root listener keeps taps on the card body from doing anything, so the select
     * button is the only way to confirm.
     */
    override fun updatePickupButton() {
        // update the button state
        binding.secondaryActionButton.run {
            setText(CardStringRes.selectLabel)
            setOnClickListener { onSelectClick(this@SelectLocationCardView, it) }
        }

        // disable root click events
        binding.root.setOnClickListener(null)

        // hide icon, subtitle, title
        binding.run {
            iconView.visibility = View.GONE
            subtitleView.visibility = View.GONE
            titleView.visibility = View.GONE
        }
    }

    companion object {
        private
        fun onSelectClick(parent: SelectLocationCardView, view: View){
            // notify any listeners
            parent.actionListener?.run {
                onStoreConfirmed(parent.store)
            }
        }
    }
}
