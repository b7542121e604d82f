/*
 * Card for the waitlist search. After the base binding it shows a wait-time hint and turns the
 * secondary action button into the join action. The primary, action and secondary buttons are
 * hidden. The secondary action button reports pickup mode to actionListener, logs two analytics
 * events, and is enabled only when canJoinWaitlist allows it.
 */
package com.seltatix.drabelio.feature.location.search.pages

import android.content.Context
import android.util.AttributeSet
import app.analytics.AnalyticsEvents
import app.analytics.DurationFormatter
import app.hilt.CardStringRes
import com.seltatix.DrabeLioCoreSDK.Models.Store
import app.model.common.DeliveryType
import stores.canJoinWaitlist
import stores.extrasOf
import com.seltatix.apps.stock.views.store.isWaitlistEnabled

class WaitlistLocationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLocationCardView(context, attrs, defStyleAttr) {

    override fun bind(store: Store, setup: LocationSearchSetup, storeExtra: StoreExtra) {
        super.bind(store, setup, storeExtra)
        val storeExtras = store.extrasOf()
        val waitlistQuotes = storeExtras?.getWaitlistQuote()
        // The hint shows the first quote whose partySize includes 4. When no quote matches, the
        // hint keeps whatever visibility it already had.
        if (waitlistQuotes != null && store.isWaitlistEnabled) {
            binding.hintView.apply {
                // waitlist quote for a party size of 4
                waitlistQuotes.firstOrNull { it.partySize.contains(4) }?.let { waitlistInfo ->
                    text = DurationFormatter.formatDurationVerbose(
                        waitlistInfo.minTime, waitlistInfo.maxTime, context
                    )
                    visibility = VISIBLE
                }
            }
        } else {
            binding.hintView.visibility = GONE
        }
    }

    override val externalPickupButtonText: String
        get() = context.getString(CardStringRes.externalPickupButton)

    /**
     * Null when the store has no extras or no URL, and in that case the tertiary button's tap
     * sends nothing.
     */
    override val externalSiteURL: String?
        get() = store.extrasOf()?.externalWaitListUrl

    override fun hidePrimaryButton() {
        binding.primaryButton.visibility = GONE
    }

    override fun setupPrimaryAction() {
    }

    override fun hideActionButton() {
        binding.actionButton.visibility = GONE
    }

    override fun hideSecondaryButton() {
        binding.secondaryButton.visibility = GONE
    }

    override fun setupSecondaryAction() {
        binding.secondaryActionButton.apply {
            text = context.getString(CardStringRes.externalPickupButton)
            setOnClickListener {
                actionListener?.onDeliveryModeSelected(store, DeliveryType.PICKUP)
                AnalyticsEvents.logWaitlistStart()
                AnalyticsEvents.logWaitlistLocationSelect(store.storeId)
            }
        }
        // For stores with external pickup, the base bind hides this button after this hook has
        // run.
        binding.secondaryActionButton.isEnabled = store.canJoinWaitlist()
    }

    private companion object
}
