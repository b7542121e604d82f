/*
 * Specializes a store-search screen for ordering by supplying the superclass with callbacks, page
 * setup, an empty-state renderer and search settings. Choosing a delivery mode turns into an order
 * request on a view model shared with the activity, and searching refreshes the fragment's own
 * view model. Which pages show depends on whether the user profile outcome succeeded. In onCreate
 * the fragment observes navigation events from that shared view model and passes each to
 * NavigationEventHandler.
 */
package com.seltatix.apps.stock.views.store

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.quavalor.texasroadhouse.R
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.PagesSetup
import com.seltatix.drabelio.feature.location.search.pages.SearchSource
import app.dashboard3.NavigationEvent
import app.dashboard3.NavigationEventHandler
import app.dashboard3.OrderViewModel
import app.dashboard3.TakeOutOrderInfo
import app.dashboard3.WaitlistFragmentConfig
import app.hilt.LocationSearchFragment
import app.di.GlobalNavDirections
import app.locationsearch.NoStoresStateRenderer
import account.Outcome
import app.location.UserProfile
import stores.StoreExtras
import places.OrderingCallbacks

class DashboardStoreSearchFragment : HiltDashboardStoreSearchFragment() {


    // Shared with the hosting activity
    private val orderViewModel: OrderViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Built lazily, once per fragment. Each lambda calls requireContext, findNavController or
     * requireActivity only when it is invoked, so it reads the fragment's state at that moment
     * rather than when the callbacks are built.
     */
    private val searchConfig by lazy {
        StoreOrderingCallbacks(
            getContext = { requireContext() },
            getNavController = { findNavController() },
            getActivity = { requireActivity() },
            onDeliveryModeSelected = { store, deliveryMode ->
                orderViewModel.startOrderRequest(
                    TakeOutOrderInfo(
                        store = store,
                        deliveryMode = deliveryMode
                    )
                )
            },
            onSearching = { firebaseStore, isGooglePlaceStore ->
                viewModel.refreshStore(firebaseStore, isGooglePlaceStore)
            },
            navigateToLocationDetails = {
                if (!StoreExtras.isGooglePlaceStore(it)) {
                    // Stores that isGooglePlaceStore flags get no details navigation. Any other
                    // store is wrapped in StoreWrapper and passed as the store details destination
                    // argument.
                    findNavController()
                        .navigate(
                            GlobalNavDirections.navActionGlobalStoreDetails()
                                .setStoreWrapper(StoreWrapper.wrap(it))
                        )
                }
            },
        )
    }

    override fun getStoreSelector(): OrderingCallbacks {
        return searchConfig
    }


    override fun createViewModelFactory(): (
        PagesSetup,
        Outcome<UserProfile>
    ) -> PagesSetup {
        // Only the first old page is kept. With a successful user and old pages [A, B], the result
        // is [A, waitlist page, order page]; on failure it is [A]. first() throws if the old setup
        // has no pages.
        return { oldSetup, user ->
            if (user.isSuccess) {
                PagesSetup(
                    oldSetup.pages.first(),
                    LocationSearchFragment.getWaitlistPage(),
                    LocationSearchFragment.getOrderPage()
                )
            } else {
                PagesSetup(oldSetup.pages.first())
            }
        }
    }

    override fun createEmptyStateCallback(): NoStoresStateRenderer {
        return NoStoresStateRenderer(
            activity = requireActivity()
        )
    }

    override fun createPageFactory(): LocationSearchSetup
        = LocationSearchSetup(
            searchSource = SearchSource.Location,
            showSchedule = true,
        )




    override fun getPageTitle(
        pageName: PageName,
        multiplePagesVisible: Boolean
    ): String {
        // The nearby page gets its own title only when it is the sole visible page. Every other
        // case uses the superclass title.
        if (pageName == PageName.NearbyPage && !multiplePagesVisible) {
            return getString(R.string.store_nearby_locations_single_page_title)
        }
        return super.getPageTitle(pageName, multiplePagesVisible)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated. The view must contain a headerTxt TextView, or setting
        // the text fails on the null lookup.
        val headerTxt = view.findViewById<TextView>(R.id.headerTxt)
        headerTxt.text = getString(R.string.find_your_texas_roadhouse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(WaitlistFragmentConfig(this))

        // Uses the fragment itself as lifecycle owner, not viewLifecycleOwner. Outcomes with null
        // data are skipped, so only actual events reach the handler.
        orderViewModel.eventsLive.observe(this) { outcome ->

            val event: NavigationEvent = outcome.data ?: return@observe
            NavigationEventHandler
                .handleEvent(
                    activity = requireActivity(),
                    navController = findNavController(),
                    event = event
                )
        }
    }
}
