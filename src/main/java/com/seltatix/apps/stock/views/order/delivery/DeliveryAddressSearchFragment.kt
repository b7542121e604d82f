/*
 * Lets the user pick a delivery address for the store passed in the navigation arguments, either
 * by searching places or by tapping a saved address. Both paths call selectDeliveryStore on the
 * fragment-scoped DeliveryViewModel, and its LiveData outputs drive the screen: saved addresses
 * fill the list, a navigation result either goes on to change the basket time or starts a dispatch
 * order, and service flags show out-of-range options or error dialogs. Orders start through the
 * activity-scoped OrderViewModel, whose events remove this screen and hand the route to
 * NavigationEventHandler. Loading flags from both view models drive one shared loading dialog.
 */
package com.seltatix.apps.stock.views.order.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dashboard3.DeliveryOrderInfo
import app.dashboard3.NavigationEvent
import app.dashboard3.NavigationEventHandler
import app.dashboard3.OrderViewModel
import app.dashboard3.TakeOutOrderInfo
import app.dialogs2.LoadingDialog
import app.databinding2.DeliveryAddressSelectionBinding
import app.delivery2.AddressFormatter
import app.delivery2.DeliveryAddressSearchFragmentArgs
import app.delivery2.DeliveryAddressSearchFragmentBase
import app.delivery2.DeliveryAddressWrapper
import app.delivery2.NavControllerProvider
import app.location.DeliveryAddress
import app.model.common.DeliveryType
import app.parcel.ModelSerializer
import common.Resource
import dialogs.DialogFragmentHelper
import javax.inject.Inject
import places.AutoCompleteViewFactory
import places.Place
import places.PlaceSearchView

@AndroidEntryPoint
class DeliveryAddressSearchFragment: DeliveryAddressSearchFragmentBase() {
    private lateinit var binding: DeliveryAddressSelectionBinding
    private lateinit var addressAdapter: DeliveryAddressAdapter
    private lateinit var autoCompleteView: PlaceSearchView
    /**
     * Set in onCreate from the navigation arguments, before any view exists, so every listener
     * below can read it without a check.
     */
    private lateinit var selectedStore: Store

    private val screenName = "DeliveryAddressSearch"
    /**
     * Holds this screen's navigation arguments: the wrapped store and the isChangeOrderLocation
     * flag that picks the flow after an address is chosen.
     */
    private val parentViewModel: DeliveryAddressSearchFragmentArgs by navArgs()
    private val addressSearchViewModel: DeliveryViewModel by viewModels()
    /**
     * Scoped to the activity, so the same instance and its last event outlive this fragment's
     * view.
     */
    private val deliveryViewModel: OrderViewModel by viewModels(ownerProducer = { requireActivity() })

    @Inject
    lateinit var autoCompleteViewFactory: AutoCompleteViewFactory

    override fun getSiftAccountId(): String = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dashboardConfig = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = getString(R.string.delivery_address_fragment_title),
            navigationIconType = DashboardConfig.NavigationIconType.BACK,
            hasBottomBar = false
        )
        // Registered on the fragment lifecycle, so the toolbar setup follows this fragment's
        // lifecycle events.
        lifecycle.addObserver(FragmentDashboardObserver(this, dashboardConfig))
        selectedStore = ModelSerializer.unwrap(parentViewModel.store)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeliveryAddressSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list setup must run before observeViewModels, because the stores observer writes to
        // addressAdapter, which is lateinit and set only in setupAddressList.
        setupAddressList()
        setupAutoComplete()
        observeViewModels()
    }

    private fun setupAutoComplete() {
        // The fragment instance can outlive its view, so an existing search view is reused on the
        // next onViewCreated instead of being built again.
        if (!::autoCompleteView.isInitialized) {
            autoCompleteView = autoCompleteViewFactory.create(requireContext())
        }

        autoCompleteView.setQueryHint(getString(R.string.delivery_address_search_hint))
        autoCompleteView.setSearchMode(PlaceSearchView.SearchMode.ADDRESS)

        autoCompleteView.setListener(
            object : PlaceSearchView.SearchListener {
                override fun onPlaceSelected(place: Place) {
                    // A searched place is passed as the place; a saved address goes in as
                    // addressForOutOfRangeCheck instead. In both cases isChangeOrderLocation
                    // decides whether the address is kept in the basket.
                    addressSearchViewModel.selectDeliveryStore(
                        place = place,
                        selectedStore = selectedStore,
                        persistAddressToBasketManager = parentViewModel.isChangeOrderLocation
                    )
                }
            },
        )

        val fragment = autoCompleteView.fragment
        // If the search fragment is already attached to the child manager, as after a view
        // rebuild, adding it again is skipped.
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .add(R.id.autocompleteFragmentContainer, fragment)
                .commit()
        }
    }

    private fun observeViewModels() {
        addressSearchViewModel.stores.observe(viewLifecycleOwner) { addresses ->
            updateSavedAddresses(addresses)
        }

        addressSearchViewModel.navigation.observe(viewLifecycleOwner) { resource ->
            handleCheckoutResult(resource)
        }

        deliveryViewModel.eventsLive.observe(viewLifecycleOwner) { res ->
            handleSelectionResult(res)
        }
        deliveryViewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            handleLoading(isLoading)
        }
        addressSearchViewModel.loading.observe(viewLifecycleOwner) { isRefreshing ->
            handleRefreshing(isRefreshing)
        }
        addressSearchViewModel.serviceFlags.observe(viewLifecycleOwner) { serviceFlags ->
            handleErrorState(serviceFlags)
        }
    }

    private fun handleSelectionResult(res: Resource<NavigationEvent>) {
        // A resource without data carries no route and is ignored; a route is taken once, as the
        // activity's view model hands its last one to every new view of this screen.
        val route = res.getContentIfNotHandled() ?: return

        // This screen is popped first, so the route from the event is applied to the back stack
        // without this screen on it.
        findNavController().popBackStack()
        NavigationEventHandler.handleEvent(
            activity = requireActivity(),
            navController = findNavController(),
            event = route
        )
    }

    private fun handleLoading(isLoading: Boolean) {
        // Both loading sources share one dialog, so the most recent value from either one decides
        // whether it is shown or dismissed.
        showLoading(isLoading)
    }

    private fun handleRefreshing(isRefreshing: Boolean) {
        showLoading(isRefreshing)
    }

    private fun handleErrorState(serviceFlags: Resource<DeliveryState>) {
        // A resource with no data leaves the current layout and dialogs as they are.
        val state = serviceFlags.data ?: return

        when (state) {
            is DeliveryState.AddressOutOfRange -> {
                showOutOfRangeOptions(state.hidePickUp, state.hideElvetro)
            }
            is DeliveryState.DeliveryApiError -> {
                // The throwable's own message is shown when there is one; otherwise the generic
                // text is used.
                val message = state.throwable.message ?: getString(R.string.delivery_error_generic)
                showErrorDialog(message)
            }
            is DeliveryState.Idle -> {
                showErrorDialog(getString(R.string.delivery_error_generic))
            }
            is DeliveryState.RemoveDeliveryAddressError -> {
                val message = state.throwable.message ?: getString(R.string.delivery_error_remove_generic)
                showErrorDialog(message)
            }
        }
    }

    private fun updateSavedAddresses(addresses: List<DeliveryAddress>) {
        // distinctBy keeps the first entry for each formatted string. For example, three saved
        // addresses where two format to the same text leave two rows.
        val unique = addresses
            .distinctBy { AddressFormatter.formatAddress(it) }

        addressAdapter.setAddresses(unique)
        // An empty list shows the no-saved-address layout and hides the list. For a signed-out
        // user, this replaces the layout set in setupAddressList whenever the stores observer
        // delivers a list.
        binding.deliverySavedAddressLayout.isVisible = unique.isNotEmpty()
        binding.deliveryNoSavedAddressLayout.isVisible = unique.isEmpty()
    }

    private fun handleCheckoutResult(resource: Resource<DeliveryAddressWrapper>) {
        val address = resource.data ?: return
        // In the change-location flow no order is started. This screen is popped and the global
        // change-basket-time action is run. In the other flow, the order request's outcome returns
        // through eventsLive to handleSelectionResult.
        if (parentViewModel.isChangeOrderLocation) {
            findNavController().popBackStack()
            findNavController().navigate(NavControllerProvider.navActionGlobalChangeBasketTime())
        } else {
            deliveryViewModel.startOrderRequest(
                DeliveryOrderInfo(
                    store = address.store,
                    deliveryAddress = address.deliveryAddress,
                    deliveryMode = DeliveryType.DISPATCH
                )
            )
        }
    }

    private fun setupAddressList() {
        addressAdapter = DeliveryAddressAdapter(object : DeliveryAddressAdapter.OnAddressSelectedListener {
            override fun onAddressSelected(address: DeliveryAddress) {
                addressSearchViewModel.selectDeliveryStore(
                    selectedStore = selectedStore,
                    addressForOutOfRangeCheck = address,
                    persistAddressToBasketManager = parentViewModel.isChangeOrderLocation
                )
            }
        })

        binding.deliveryAddressRecyclerView.apply {
            // Nested scrolling is turned off below, so the list scrolls with its parent instead of
            // on its own.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // If the divider drawable is missing, the decoration keeps its default
                    // drawable.
                    ResourcesCompat.getDrawable(resources, R.drawable.divider_base_decoration, null)?.let { drawable ->
                        setDrawable(drawable)
                    }
                }
            )
            isNestedScrollingEnabled = false
            adapter = addressAdapter
        }

        // Signed-out users start on the no-saved-address layout before any stores value arrives.
        if (!DrabeLioApplication.isLoggedIn()) {
            binding.deliveryNoSavedAddressLayout.visibility = View.VISIBLE
            binding.deliverySavedAddressLayout.visibility = View.GONE
        }
    }

    private fun showErrorDialog(
        message: String,
    ) {
        val title = resources.getString(R.string.error_title_sorry)
        // Shown on the child fragment manager, so the dialog belongs to this fragment. Confirming
        // only dismisses it.
        DialogFragmentHelper.show(
            fm = childFragmentManager,
            config = DialogFragmentHelper.DialogConfig(
                header = title,
                message = message,
                positiveText = resources.getString(R.string.generic_okay),
                cancelable = true
            ),
            options = DialogFragmentHelper.DialogOptions(
                runOnConfirm = { it.dismiss() }
            )
        )
    }

    private fun showOutOfRangeOptions(
        hidePickup: Boolean,
        hideElvetro: Boolean
    ) {
        // The out-of-range panel takes the place of both address layouts. A later stores update
        // can show one of them again next to it.
        binding.deliveryAddressOutOfRangeLayout.visibility = View.VISIBLE
        binding.deliveryNoSavedAddressLayout.visibility = View.GONE
        binding.deliverySavedAddressLayout.visibility = View.GONE

        binding.deliverySwitchToPickupBtn.apply {
            visibility = if (hidePickup) View.GONE else View.VISIBLE
            // Each call sets new click listeners, replacing any from an earlier out-of-range
            // state.
            setOnClickListener { onPickupClicked(it) }
        }

        binding.deliverySwitchToElvetroBtn.apply {
            isVisible = !hideElvetro
            setOnClickListener { onElvetroClicked(it) }
        }
    }

    private fun onPickupClicked(view: View) {
        // A pickup or Elvetro order uses the selected store with no delivery address. Its result
        // arrives through the same eventsLive path as a dispatch order.
        deliveryViewModel.startOrderRequest(
            TakeOutOrderInfo(
                selectedStore,
                DeliveryType.PICKUP
            )
        )
    }

    private fun onElvetroClicked(view: View) {
        deliveryViewModel.startOrderRequest(
            TakeOutOrderInfo(
                selectedStore,
                DeliveryType.ELVETRO
            )
        )
    }

    private fun showLoading(show: Boolean) {
        // Showing and dismissing go through LoadingDialog's static helpers, so at most one dialog
        // is tracked by them and a false value closes it whichever source opened it.
        if (show) {
            LoadingDialog.showFor(activity, "")
        } else {
            LoadingDialog.dismissCurrent()
        }
    }
}
