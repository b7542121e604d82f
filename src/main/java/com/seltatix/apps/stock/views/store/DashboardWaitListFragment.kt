/*
 * Fragment on top of BaseStoreSearchFragment that lists nearby stores and, when a store is picked
 * through the presenter, joins that store's wait list and then opens the wait-list screen. It
 * gives the base class a fixed header, a search API built from application services, a listener
 * and a single NearBy tab. The listener handles a different path: its store selection opens store
 * details, and its login request starts the login activity. Joining runs in lifecycleScope behind
 * a progress dialog that closes only through the view model's hideProgress callback. View setup
 * hides the tab strip, starts with the map hidden behind a button, and locks app bar dragging once
 * the map is shown.
 */
package com.seltatix.apps.stock.views.store

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.appbar.AppBarLayout
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.AppNavigationDirections
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.R
import com.seltatix.apps.stock.config.AppConfig
import com.seltatix.apps.stock.tagging.DefaultViewTagger
import com.seltatix.apps.stock.tagging.ViewTag
import com.seltatix.apps.stock.utils.DialogUtils
import com.seltatix.apps.stock.utils.PlacesConfig
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.LoginOrigin
import com.seltatix.apps.stock.views.dashboard.DefaultDashboardConfigHelper
import com.seltatix.libs.waitlist.ui.WaitListViewModel
import com.seltatix.drabelio.android.common.progress.ProgressDialogs
import com.seltatix.drabelio.core.api.DeliveryMode
import com.seltatix.drabelio.core.api.StoreData
import com.seltatix.drabelio.feature.store.search.fragment.BaseStoreSearchFragment
import com.seltatix.drabelio.feature.store.search.fragment.BaseStoreSearchPresenter
import com.seltatix.drabelio.feature.store.search.fragment.HostStateApi
import com.seltatix.drabelio.feature.store.search.fragment.contract.StoreListTab
import com.seltatix.drabelio.feature.store.search.fragment.contract.StoreSearchApi
import com.seltatix.drabelio.feature.store.search.fragment.contract.StoreSearchHeader
import com.seltatix.drabelio.feature.store.search.fragment.contract.StoreSearchListener
import com.seltatix.drabelio.feature.store.search.fragment.tabs.DefaultStoreListTab
import kotlinx.coroutines.launch

class DashboardWaitListFragment : BaseStoreSearchFragment() {

    private val searchHostApi: StoreSearchHeader = StoreSearchHeaderProvider()
    /**
     * Built while the fragment is being constructed; its callbacks look up the nav controller and
     * activity only when they run, not when the object is created.
     */
    private val storeSearchListener: StoreSearchListener = createStoreSearchListener()
    /**
     * All four services come from the application singleton when the fragment is constructed, so
     * the application instance must already exist by then.
     */
    private val storeSearchApi: StoreSearchApi = WaitListStoreSearchApi(
        DrabeLioApplication.getInstance().storeService(), LocationSearchAdapter(
            DrabeLioApplication.getInstance().locationService()
        ), DrabeLioApplication.getInstance().favoriteStoresService(),
        DrabeLioApplication.getInstance().userService()
    )

    private val waitListViewModel: WaitListViewModel =
        WaitListViewModel(DrabeLioApplication.getInstance().waitListService())

    /**
     * Shows a progress dialog with an empty message, then lets the view model pick an outcome: on
     * success it navigates to the wait-list screen with the same store number, and on either
     * failure it shows a message and stays here. The dialog is dismissed only when the view model
     * calls hideProgress.
     */
    private fun joinWaitList(storeRef: String) {
        lifecycleScope.launch {
            ProgressDialogs.show(requireActivity(), "")
            waitListViewModel.joinWaitList(
                storeNumber = storeRef,
                onJoined = {
                    navigateToStore(storeRef)
                },
                onWaitListNotSupported = {
                    DialogUtils.showMessage(requireActivity(), getString(R.string.join_wait_list_doesnt_support))
                },
                onJoinError = {
                    DialogUtils.showMessage(requireActivity(), getString(R.string.join_wait_list_doesnt_support))
                },
                hideProgress = {
                    ProgressDialogs.dismiss()
                },
            )
        }
    }

    private fun createStoreSearchListener(): StoreSearchListener {
        return object : StoreSearchListener {
            /**
             * The fulfillmentType flag is ignored; the store is wrapped with StoreWrapper.from so
             * it can be passed as the store-details argument.
             */
            override fun onStoreSelected(store: StoreData, fulfillmentType: Boolean) {
                val navController = this@DashboardWaitListFragment.findNavController()
                val action_dashboard =
                    AppNavigationDirections.actionGlobalStoreDetails()
                action_dashboard.setStore(StoreWrapper.from(store))
                navController.navigate(action_dashboard)
            }

            override fun onLoginRequested() {
                // If the fragment is detached, activity is null and the login request is skipped
                // without any feedback.
                activity?.let {
                    AppLogInActivity.start(
                        it,
                        LoginOrigin.DASHBOARD
                    )
                }
            }

        }
    }

    override fun defaultDeliveryMode(): DeliveryMode {
        return AppConfig.DEFAULT_DELIVERY_MODE
    }

    override fun initialDeliveryMode(): DeliveryMode {
        return defaultDeliveryMode()
    }

    override fun configureAutocomplete() {
        // Only these fields are requested, so the selected Place carries its ID, name,
        // coordinates, address and viewport and nothing else.
        autocompleteFragment.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.VIEWPORT
            )
        )
        autocompleteFragment.setCountry("")
        autocompleteFragment.setTypeFilter(PlacesConfig.TYPE_FILTER)
    }

    override fun provideStoreTabs(): List<StoreListTab> {
        // Each call builds a new list; onViewCreated relies on it holding exactly this one NearBy
        // tab to swap the tab strip for a title.
        return mutableListOf(DefaultStoreListTab.NearBy)
    }

    override fun provideSearchHeader(): StoreSearchHeader {
        return searchHostApi
    }

    override fun provideStoreSearchApi(): StoreSearchApi {
        return this.storeSearchApi
    }

    override fun provideStoreSearchListener(): StoreSearchListener {
        return storeSearchListener
    }

    override fun isWaitListEnabled(): Boolean {
        return true
    }

    override fun createStorePresenter(
        activity: Activity,
        storeSearchApi: StoreSearchApi,
        hostStateApi: HostStateApi,
        stores: List<StoreData>
    ): BaseStoreSearchPresenter {
        // The presenter gets its own selection listener, so picking a store here joins the wait
        // list rather than going through storeSearchListener.
        return StoreSearchPresenter(
            activity,
            storeSearchApi,
            hostStateApi,
            stores,
            object : StoreSelectionListener2 {
                override fun onStoreSelected(store: StoreData, deliveryType: DeliveryMode) {
                    // The cast throws ClassCastException if the presenter hands over a StoreData
                    // that is not a Store.
                    val storeRef = (store as Store).storeNumber
                    joinWaitList(storeRef)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dashboardConfigHelper = DefaultDashboardConfigHelper(this)
        // The helper is registered as a lifecycle observer, so it receives this fragment's
        // lifecycle events from creation onward.
        lifecycle.addObserver(dashboardConfigHelper)
    }

    private fun setupMapToggle(view: View) {
        // Initially hide the map and show the button
        view.findViewById<View>(R.id.map).visibility = View.GONE
        view.findViewById<View>(R.id.showMapContainer).visibility = View.VISIBLE

        // Set click listener for the map button
        view.findViewById<View>(R.id.showMapBtn).setOnClickListener {
            view.findViewById<View>(R.id.showMapContainer).visibility = View.GONE
            view.findViewById<View>(R.id.map).visibility = View.VISIBLE
            // Dragging is turned off only after the map becomes visible; before that the app bar
            // keeps its original behavior.
            disableAppBarDragging(view)
        }

        DefaultViewTagger.tag(
            view.findViewById<View>(R.id.showMapBtn),
            ViewTag.ShowMap
        )
    }

    private fun disableAppBarDragging(view: View) {
        // This replaces the app bar's CoordinatorLayout behavior with a new AppBarLayout.Behavior,
        // so state held by the previous behavior object is not carried over.
        val abl: AppBarLayout = view.findViewById(R.id.appBar)
        val params = abl.getLayoutParams() as CoordinatorLayout.LayoutParams
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(com.seltatix.apps.stock.views.store.NoAppBarDragBehavior())
        params.setBehavior(behavior)
    }

    private fun navigateToStore(storeIdentifier: String) {
        val navController = this.findNavController()
        // The generated direction passes the store number as the argument to the wait-list
        // destination.
        navController.navigate(DashboardWaitListFragmentDirections.actionToWaitList(storeIdentifier))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBar: AppBarLayout = view.findViewById(R.id.appBar)
        // Lets the app bar's descendants take focus on touchscreen devices instead of being
        // skipped.
        appBar.setTouchscreenBlocksFocus(false)

        // With the one NearBy tab from provideStoreTabs this is true, so the tab strip is hidden
        // and a plain title is shown in its place.
        if (provideStoreTabs().size == 1 && provideStoreTabs()[0] == DefaultStoreListTab.NearBy) {
            view.findViewById<View>(R.id.storeTabLayout).visibility = View.GONE
            view.findViewById<View>(R.id.storeTabLayoutTitle).setVisibility(View.VISIBLE)
        }
        view.findViewById<TextView>(R.id.headerTxt)
            .setText(getString(R.string.dashboard_waitlist_header_txt))

        // Called after the base view setup, so the map and button start in the hidden-map state
        // every time the view is created.
        setupMapToggle(view)
    }
}
