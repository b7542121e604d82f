package com.seltatix.apps.stock.views.store

import android.app.Activity
import android.content.Context
import androidx.navigation.NavController
import app.analytics.LinkLauncher
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import places.OrderingCallbacks

/**
 * What a location screen does with its store cards: a handoff mode goes to the screen's own
 * start, the favourite star saves (true) or drops (false) the store, a tap on a card or a map pin
 * opens the store, and an outside ordering or catering site opens in the browser.
 */
class StoreOrderingCallbacks(
    private val getContext: () -> Context,
    private val getNavController: () -> NavController,
    private val getActivity: () -> Activity,
    private val onDeliveryModeSelected: (Store, DeliveryMode) -> Unit,
    private val onSearching: (Store, Boolean) -> Unit,
    private val navigateToLocationDetails: (Store) -> Unit,
) : OrderingCallbacks {

    override fun onDeliveryModeSelected(store: Store, deliveryMode: DeliveryMode) =
        onDeliveryModeSelected.invoke(store, deliveryMode)

    override fun onStoreSelected(store: Store) = onSearching(store, true)

    override fun onStoreOpened(store: Store) = onSearching(store, false)

    override fun onStoreConfirmed(store: Store) = navigateToLocationDetails(store)

    override fun onExternalUrl(externalUrl: String) = LinkLauncher.openUrl(getActivity(), externalUrl)

    override fun onCateringUrl(cateringUrl: String) = LinkLauncher.openUrl(getActivity(), cateringUrl)
}
