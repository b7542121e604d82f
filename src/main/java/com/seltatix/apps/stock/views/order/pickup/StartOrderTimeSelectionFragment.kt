/*
 * Builds a time selection screen from the current basket. onCreate copies the basket's store,
 * delivery mode and address, or falls back to pickup when there is no basket. It then sets a title
 * by delivery type and subscribes to the activity-scoped OrderViewModel's events, and
 * onViewCreated leaves the screen if the basket was missing. Events come back through
 * handleTimeState, which shows errors itself and passes every other navigation event on.
 */
package com.seltatix.apps.stock.views.order.pickup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.checkout.order.isDeliveryType
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dashboard3.NavigationEvent
import app.dashboard3.NavigationEventHandler
import app.dashboard3.OrderViewModel
import app.dashboard3.ThrottlingError
import app.dashboard3.TimeSelectionError
import app.data.BasketManager
import app.location.DeliveryAddress
import app.model.common.DeliveryType
import common.Resource
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.order.basket.BasketFragment
import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel
import com.seltatix.drabelio.core.api.DeliveryMode

class StartOrderTimeSelectionFragment : StartOrderTimeSelectionFragmentBase() {
    override fun getSiftAccountId(): String {
        return screenTag
    }


    /**
     * Backed by lateinit _store, which onCreate sets only when a basket exists; reading it without
     * one throws UninitializedPropertyAccessException.
     */
    override val store: Store
        get() = _store

    override val deliveryMode: DeliveryMode
        get() = _deliveryMode

    override val isOrderUpdate: Boolean
        get() = false

    private fun navigateBack() {
        findNavController().navigateUp()
    }


    /**
     * The view model's answer to this time comes back later as an event on eventsLive.
     */
    override fun onTimeWantedLoaded(basketTimeWanted: BasketTimeWanted?) {
        timeSelectionViewModel.proceedWithTime(basketTimeWanted)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val basket = BasketManager.getInstance().basket
        if (basket != null) {

            _store = basket.store
            _deliveryMode = basket.getDeliveryMode().deliveryModeType
            deliveryAddress = basket.deliveryAddress
            favoritesViewModel.updateStoreId(basket.store)

        } else {
            // The pickup fallback keeps _deliveryMode initialised, which the title choice below
            // reads; _store stays unset.
            setPickupMode(this)
        }
        // The basket is read again here, and the result is kept for onViewCreated, which runs
        // after onCreate.
        this.basketMissing = BasketManager.getInstance().basket == null

        // The title is the delivery-time text for delivery types and the order-timing text
        // otherwise, for example for pickup.
        val config = DashboardConfig(
            DashboardConfig.TitleType.TEXT,
            if (deliveryMode.isDeliveryType()) getString(R.string.delivery_time_fragment_title) else getString(
                R.string.order_timing_fragment_title
            ),
            DashboardConfig.NavigationIconType.BACK,
            "",
            false,
            false,
            false,
            false)
        lifecycle.addObserver(FragmentDashboardObserver(this, config))
        // Observed with the fragment as lifecycle owner, so events stop arriving once it is
        // destroyed.
        timeSelectionViewModel.eventsLive.observe(this) { resource: Resource<*> ->
            handleTimeState(
                this,
                resource
            )
        }
        BasketFragment.clearSavedText()
        favoritesViewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a basket there is nothing to schedule, so leave the screen
        if (this.basketMissing) {
            navigateBack()
        } else {
            super.onViewCreated(view, savedInstanceState)
        }
    }

    private lateinit var _store: Store
    private lateinit var _deliveryMode: DeliveryMode
    private var deliveryAddress: DeliveryAddress? = null
    private var basketMissing: Boolean = false
    private val screenTag = "StartOrderTimeSelection"
    /**
     * Scoped to the activity through ownerProducer, so this shares one OrderViewModel instance,
     * and its events, with other activity-scoped users.
     */
    private val timeSelectionViewModel: OrderViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    private val favoritesViewModel: FavoritesViewModel by activityViewModels()

    companion object {
        private fun setPickupMode(fragment: StartOrderTimeSelectionFragment) {
            fragment._deliveryMode = DeliveryType.PICKUP
        }

        private fun handleTimeState(fragment: StartOrderTimeSelectionFragment, resource: Resource<*>) {
            // Resources with no navigation event are ignored.
            // The event that opened this screen is still held; each event is handled once.
            val event = resource.getContentIfNotHandled() as NavigationEvent? ?: return
            if (event is TimeSelectionError) {
                // The message is trimmed, so " Slot taken " shows as "Slot taken", and a null
                // message falls back to the generic text.
                fragment.showError(event.error.message?.trim() ?: fragment.getString(
                    R.string.generic_time_selection_error))
            } else if (event is ThrottlingError) {
                val throttledTime = event.throttledTime
                // A throttled time, when given, is marked unavailable before the error is shown; a
                // null one skips only that step.
                if (throttledTime != null) fragment.markTimeUnavailable(
                    throttledTime)
                fragment.showError(event.throwable.message?.trim() ?: fragment.getString(
                    R.string.generic_time_selection_error))
            } else NavigationEventHandler.handleEvent(
                fragment.requireActivity(),
                fragment.findNavController(),
                event
            )
        }
    }
}
