/*
 * Base card that shows one store in a location search list and leaves its action buttons to
 * subclasses. A caller sets actionListener and calls bind, which keeps the store, setup and
 * extras, then fills the title, address, distance, schedule and favourite icon. It then runs the
 * button hooks in a fixed order, hides most controls for stores with external pickup, lays out the
 * buttons, builds accessibility text from the filled views and offers tutorial tooltips. Taps on
 * the card and on the favourite icon go to actionListener, and nothing is sent while it is null.
 */
package com.seltatix.drabelio.feature.location.search.pages

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.hilt.CardStringRes
import app.hilt.ColorResourceIds
import app.hilt.DrawableResourceIds
import app.ui.tooltip.SizeClass
import app.ui.tooltip.TooltipConfig
import app.ui.tooltip.TooltipManager
import app.ui.tooltip.TutorialStep
import app.viewbinding.ActionPanelBinding
import com.seltatix.DrabeLioCoreSDK.Models.Store
import stores.extrasOf
import stores.hasExternalPickup
import places.OrderingCallbacks
import ui.common.AccessibilityUtils

abstract class BaseLocationCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : CardView(context, attrs, defStyleAttr) {

    protected val binding: ActionPanelBinding =
        ActionPanelBinding.inflate(LayoutInflater.from(context), this, true)
    var actionListener: OrderingCallbacks? = null
    /**
     * Set by bind. Reading store, setup or storeExtra before the first bind throws
     * UninitializedPropertyAccessException, and that includes reads through allowOrdering,
     * externalSiteURL or subclass getters.
     */
    protected lateinit var store: Store
    protected lateinit var setup: LocationSearchSetup
    protected lateinit var storeExtra: StoreExtra

    /**
     * Zero content padding and zero elevation give a flat card with no shadow.
     */
    init {
        // card layout setup
        setContentPadding(0, 0, 0, 0)
        cardElevation = 0f
        elevation = 0f
    }

    /**
     * Overrides should call super first, because it assigns the lateinit fields that the hooks and
     * getters read.
     */
    open fun bind(store: Store, setup: LocationSearchSetup, storeExtra: StoreExtra) {
        this.store = store
        this.setup = setup
        this.storeExtra = storeExtra

        bindStoreDetails()
        bindSchedule()
        hideActionButton()
        setupSecondaryAction()
        hidePrimaryButton()
        hideSecondaryButton()
        setupPrimaryAction()
        updatePhoneButton()
        updateElvetroButton()
        updateDispatchButton()
        updatePickupButton()
        // Runs after the hooks so that, for external pickup, it can hide buttons the hooks just
        // made visible.
        bindPickupButtons()
        layoutButtons()
        // Must come after the text binding, since it reads the title, address, schedule and
        // distance views. isSelected is the view's own selected state, not storeExtra.isSelected.
        bindAccessibility(store, isSelected)
        bindTooltips(store)
    }

    private fun bindTooltips(store: Store): Boolean {
        val sizeClass = SizeClass.Medium
        val showReorder = TooltipManager.show(
            binding.storeTitleTextView,
            TutorialStep.LocationInformation,
            TooltipConfig(sizeClass),
        )
        // The favourite tooltip is tried only when the first show call returned false and the
        // store is not already a favourite.
        if (!showReorder && !store.isFavorite) {
            TooltipManager.show(
                binding.favoriteImageView,
                TutorialStep.SaveFavoriteLocation,
                TooltipConfig(sizeClass),
            )
        }
        return false
    }

    private fun bindStoreDetails() {
        binding.storeTitleTextView.text = store.name
        val address = store.address
        // TextUtils.isEmpty treats null and "" alike. With no cross street the zip code fills the
        // last slot; otherwise the cross street takes its place.
        val addressText =
            if (TextUtils.isEmpty(store.crossStreet)) context.getString(
                CardStringRes.streetFormat,
                address.street,
                address.city,
                address.state,
                address.zipCode
            )
            else context.getString(
                CardStringRes.crossStreetFormat,
                address.street,
                address.city,
                address.state,
                store.crossStreet
            )
        binding.labelView.text = addressText

        // bindable user location to badge distance to store from current user location
        storeExtra.userLocation?.let { location ->
            val miles = store.milesToLocation(location)
            // A negative distance is hidden. INVISIBLE keeps the view's layout space. For example,
            // 2.5 miles is passed to milesFormat as 2.5.
            if (miles >= 0.0) {
                binding.titleView.visibility = VISIBLE
                binding.titleView.text = context.getString(CardStringRes.milesFormat, miles)
            } else binding.titleView.visibility = INVISIBLE
        } ?: run { binding.titleView.visibility = INVISIBLE }

        binding.favoriteImageView.apply {
            // For favourite stores the icon tap goes to onStoreOpened, and for other stores to
            // onStoreSelected. The listener is read at tap time, so setting it after bind still
            // works.
            if (store.isFavorite) {
                setOnClickListener { actionListener?.onStoreOpened(store) }
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        DrawableResourceIds.favoriteSelectedIcon
                    )
                )
            } else {
                setOnClickListener { actionListener?.onStoreSelected(store) }
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        DrawableResourceIds.favoriteUnselectedIcon
                    )
                )
            }
        }


        // A tap anywhere else on the card confirms the store through onStoreConfirmed.
        binding.root.setOnClickListener { actionListener?.onStoreConfirmed(store) }
    }

    private fun bindAccessibility(store: Store, isSelected: Boolean) {
        val context = binding.root.context
        val topRow = binding.storeTitleTextView.text
        val streetText = binding.labelView.text
        val scheduleText = binding.subtitleView.text
        val locationText = binding.titleView.text
        // For example, title "A", address "B", schedule "C" and distance "D" give "A B, C, D". An
        // invisible distance view still adds whatever text it currently holds.
        val storeInfo = "$topRow $streetText, $scheduleText, $locationText"
        val description =
            if (isSelected)
                context.getString(CardStringRes.selectedStoreDescription, storeInfo)
            else context.getString(CardStringRes.storeDescription, storeInfo)
        AccessibilityUtils.setDescription(binding.contentLayout, description)
        val iconString =
            if (store.isFavorite) CardStringRes.favoriteStoreDescription
            else CardStringRes.nonFavoriteStoreDescription
        AccessibilityUtils.setDescriptionFromResource(
            context, binding.favoriteImageView,
            iconString, store.name
        )
    }

    private fun bindSchedule() {
        // Both branches leave the schedule view visible; only its text and colour differ.
        if (storeExtra.storeSchedule != null) {
            binding.subtitleView.apply {
                text = storeExtra.storeSchedule!!.immediateStoreOpenTimings
                setTextColor(ContextCompat.getColor(context, ColorResourceIds.scheduleTextColor))
                visibility = VISIBLE
            }
        } else {
            binding.subtitleView.apply {
                text = context.getString(CardStringRes.noSchedule)
                setTextColor(ContextCompat.getColor(context, ColorResourceIds.noScheduleTextColor))
                visibility = VISIBLE
            }
        }
    }

    private fun bindPickupButtons() {
        // External pickup hides every other button, the schedule, the favourite icon and the hint,
        // and shows only the tertiary button. A tap on it forwards externalSiteURL when that is
        // non-null.
        if (store.hasExternalPickup()) {
            binding.secondaryActionButton.visibility = GONE
            binding.actionButton.visibility = GONE
            binding.deliveryBtn.visibility = GONE
            binding.primaryButton.visibility = GONE
            binding.subtitleView.visibility = GONE
            binding.favoriteImageView.visibility = GONE
            binding.hintView.visibility = GONE

            binding.tertiaryButton.visibility = VISIBLE
            binding.tertiaryButton.text = externalPickupButtonText
            binding.tertiaryButton.setOnClickListener {
                externalSiteURL?.let { url -> actionListener?.onExternalUrl(url) }
            }
        } else {
            // Resetting visibility here lets a later bind on the same view undo an earlier
            // external-pickup state.
            binding.favoriteImageView.visibility = VISIBLE
            binding.tertiaryButton.visibility = GONE
        }
    }

    /**
     * False when the store has no extras.
     */
    protected val allowOrdering: Boolean
        get() = store.extrasOf()?.allowOrdering ?: false


    protected val supportsOrderAhead: Boolean
        get() = store.isSupportsOrderAhead
    abstract val externalPickupButtonText: String?
    abstract val externalSiteURL: String?

    /**
     * The card's buttons, each set by one hook; a card fills the hooks its buttons need (the
     * waitlist card the hide and setup pair, the store cards one update per handoff mode), the
     * others do nothing.
     */
    open fun hidePrimaryButton() {}
    open fun setupPrimaryAction() {}

    open fun hideActionButton() {}
    open fun setupSecondaryAction() {}

    open fun hideSecondaryButton() {}

    open fun updatePhoneButton() {}
    open fun updateElvetroButton() {}
    open fun updateDispatchButton() {}
    open fun updatePickupButton() {}

    /** Arranges the visible buttons once they are set. */
    open fun layoutButtons() {}

    /**
     * Treats an empty message and the literal text "null" as missing, and falls back to
     * unavailableMessage.
     */
    protected fun Store.displayAvailabilityMessage(): String {
        return if (availabilityMessage.isNotEmpty() &&
            availabilityMessage != "null"
        ) availabilityMessage
        else context.getString(CardStringRes.unavailableMessage)
    }

    protected fun Store.canUseElvetro(): Boolean {
        // Needs hidePickup true and elvetro support. Missing extras count as false.
        return (this.extrasOf()?.hidePickup ?: false) && isSupportsElvetro
    }
}
