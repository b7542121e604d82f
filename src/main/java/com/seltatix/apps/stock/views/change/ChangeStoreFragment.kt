/*
 * Reuses the store-selection screen to change the location of an existing order. When the user
 * picks a delivery mode, the fragment asks orderViewModel to select the store and mode, then
 * watches readyStateLive for the outcome. CloseDestination moves on: delivery types go to the
 * delivery-address screen and every other mode goes to the time screen. TimeSelectionError shows
 * the error. Only one readyState observer is kept at a time, so only the latest pick is acted on.
 */
package com.seltatix.apps.stock.views.change

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import delivery.DeliveryMode2
import app.checkout.order.BasketUtils
import app.checkout.order.isDeliveryType
import app.dashboard3.CloseDestination
import app.dashboard3.NavigationEvent
import app.dashboard3.TimeSelectionError
import app.parcel.ModelSerializer
import common.Resource

class ChangeStoreFragment : ChangeStoreFragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dashboard observer follows this fragment's lifecycle and applies the text title, the
        // back icon and the hidden bottom bar.
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this, DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.change_store),
                    navigationIconType = DashboardConfig.NavigationIconType.BACK,
                    hasBottomBar = false
                )
            )
        )
    }

    /**
     * Always true here, which puts the base screen into change-order-location mode.
     */
    override val isChangeOrderLocation: Boolean
        get() = true

    override fun handleDeliveryModeSelected(store: Store, deliveryMode: DeliveryMode) {
        observeAndSubmit(store, deliveryMode)
    }

    /**
     * Holds the observer for the latest pick so that a later pick can remove it.
     */
    private var readyStateObserver: Observer<Resource<NavigationEvent>>? = null

    private fun observeAndSubmit(store: Store, deliveryMode: DeliveryMode) {
        // Without this removal, an earlier observer would still react, carrying the store and mode
        // that were picked before.
        readyStateObserver?.let { orderViewModel.readyStateLive.removeObserver(it) }
        val observer = Observer<Resource<NavigationEvent>> { resource ->
            handleViewState(resource, store, deliveryMode)
        }
        readyStateObserver = observer
        // Because the observer is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed. It also needs a view to exist when this runs.
        orderViewModel.readyStateLive.observe(
            viewLifecycleOwner,
            observer
        )
        // The selection is submitted only after the observer is attached, so the resulting state
        // reaches a handler that holds this store and mode.
        orderViewModel.selectStoreAndMode(store, DeliveryMode2.fromDeliveryMode(deliveryMode))
    }

    /**
     * Only NavigationEvent data acts, once. Null data is ignored, and any other data type fails the
     * cast.
     */
    private fun handleViewState(
        resource: Resource<*>,
        store: Store,
        deliveryMode: DeliveryMode
    ) {
        (resource.getContentIfNotHandled() as NavigationEvent?)?.let { event ->
            when (event) {
                is CloseDestination -> navigateToChangeTime(store, deliveryMode)
                is TimeSelectionError -> {
                    BasketUtils.showThrowableError(requireActivity(), event.error)
                }
            }
        }
    }

    private fun navigateToChangeTime(store: Store, deliveryMode: DeliveryMode) {
        // Delivery types pass the serialized store to the address screen and flag the flow as a
        // change of order location. Other modes go to the time screen with no arguments.
        val directions = if (deliveryMode.isDeliveryType()) {
            ChangeStoreFragmentDirections.actionNavChangeStoreToNavChangeDeliveryAddress(
                ModelSerializer.serialize(
                    store
                )
            ).setIsChangeOrderLocation(true)
        } else {
            ChangeStoreFragmentDirections.actionNavChangeStoreToNavChangeTime()
        }
        findNavController().navigate(directions)
    }
}
