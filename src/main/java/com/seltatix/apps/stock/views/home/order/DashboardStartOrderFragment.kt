/*
 * Runs the start-order location search on top of StartOrderFragmentBase, giving the base its
 * search setup, store callbacks, empty-state renderer and page-setup updater. When a store's
 * delivery mode is picked, dispatch goes to delivery address search and any other mode starts a
 * take-out order request on the activity-scoped OrderViewModel. In onViewCreated, the fragment
 * observes that view model's navigation events and passes them to NavigationEventHandler.
 * Signed-in users get waitlist and order pages after the first page; otherwise only the first page
 * stays.
 */
package com.seltatix.apps.stock.views.home.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dashboard3.NavigationEventHandler
import app.dashboard3.OrderViewModel
import app.dashboard3.TakeOutOrderInfo
import app.dashboard3.WaitlistFragmentConfig
import app.hilt.LocationSearchFragment
import app.locationsearch.NoStoresStateRenderer
import app.model.common.DeliveryType
import app.parcel.ModelSerializer
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.store.StoreOrderingCallbacks
import com.seltatix.apps.stock.views.store.StoreWrapper
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.PagesSetup
import com.seltatix.drabelio.feature.location.search.pages.SearchSource
import account.Outcome
import app.location.UserProfile
import stores.StoreExtras
import places.OrderingCallbacks

open class DashboardStartOrderFragment() : StartOrderFragmentBase() {
    /**
     * Built on first use, and each lambda calls requireContext, findNavController or
     * requireActivity only when invoked, so it must run while the fragment is attached.
     */
    private val orderingCallbacks by lazy { createOrderingCallbacks() }
    /**
     * Owned by the activity, so fragments that ask with the same owner get this same instance.
     */
    protected val orderViewModel : OrderViewModel by viewModels(ownerProducer = { requireActivity() })

    private fun createOrderingCallbacks() : OrderingCallbacks = StoreOrderingCallbacks(
        getContext = { requireContext() },
        getNavController = { findNavController() },
        getActivity = { requireActivity() },
        onDeliveryModeSelected =  { store, deliveryMode -> handleDeliveryModeSelected(store, deliveryMode) },
        onSearching =  {store, isSearching -> viewModel.refreshStore(store , isSearching)},
        navigateToLocationDetails =  { store ->
            if (StoreExtras.isOrderable(store)) {
                findNavController().navigate(
                    OrderNavDirections.actionOnly().apply {
                        setStoreWrapper(StoreWrapper.wrap(store))
                        // Reads the open property, so a subclass that overrides it passes its own
                        // value to the destination.
                        setIsChangeOrderLocation(this@DashboardStartOrderFragment.isChangeOrderLocation)
                    })
            }
        }
    )

    open val isChangeOrderLocation : Boolean
        get() = false

    protected open fun handleDeliveryModeSelected(store : Store, deliveryMode: DeliveryMode) {
        // Dispatch needs a delivery address first, so the store is sent to address search as a
        // parcelable. Every other mode starts the order at once with the store and mode.
        if (deliveryMode == DeliveryType.DISPATCH) {
            findNavController().navigate(OrderNavDirections.actionDashboardOrderToDeliveryAddressSearch(ModelSerializer.toParcelable(store)))
        }
        else {
            orderViewModel.startOrderRequest(TakeOutOrderInfo(store, deliveryMode))
        }
    }

    override fun createPageFactory(): LocationSearchSetup = LocationSearchSetup(SearchSource.Order, true)

    override fun getStoreSelector() : OrderingCallbacks {
        return orderingCallbacks
    }

    override fun createEmptyStateCallback() = NoStoresStateRenderer(requireActivity())

    override fun createViewModelFactory(): Function2<PagesSetup, Outcome<UserProfile>, PagesSetup> = OrderSetupUpdater()
    class OrderSetupUpdater : Function2<PagesSetup, Outcome<UserProfile>, PagesSetup>{
        override fun invoke(oldSetup: PagesSetup, user: Outcome<UserProfile>): PagesSetup {
            // Only the first existing page is kept. For example, with pages [Nearby, X], success
            // gives [Nearby, waitlist, order] and failure gives [Nearby]. first() throws
            // NoSuchElementException if the old setup has no pages.
            return if(user.isSuccess){
                PagesSetup(
                    oldSetup.pages.first(),
                    LocationSearchFragment.getWaitlistPage(),
                    LocationSearchFragment.getOrderPage()
                )
            }else{
                PagesSetup(
                    oldSetup.pages.first()
                )
            }
        }
    }


    override fun getPageTitle(pageName: PageName, multiplePagesVisible: Boolean): String {
        when(pageName){
            PageName.NearbyPage->{
                // Only a lone Nearby page gets the single-page title. Every other page, and Nearby
                // alongside other pages, falls through to the base title.
                if(!multiplePagesVisible){
                    return getString(R.string.store_nearby_locations_single_page_title)
                }
            }
            else->{}
        }
        return super.getPageTitle(pageName, multiplePagesVisible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(WaitlistFragmentConfig(this))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner, so the observer goes away with the view and isn't stacked up
        // again when the view is recreated.
        orderViewModel.eventsLive.observe(viewLifecycleOwner) {
            // Events are dispatched only when getContentIfNotHandled returns content; a null
            // result is skipped.
            it.getContentIfNotHandled()?.let {navEvent->
                NavigationEventHandler.handleEvent(requireActivity(), findNavController(), navEvent)
            }
        }
        binding.titleView.setText(getString(R.string.find_your_texas_roadhouse))
    }
    companion object
}
