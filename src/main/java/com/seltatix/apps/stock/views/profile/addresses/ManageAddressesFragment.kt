/*
 * Lists the user's saved delivery addresses and reacts to a delivery view model. onCreate
 * registers a dashboard observer with a text title, a back arrow and no bottom bar. onCreateView
 * inflates the layout, and onViewCreated builds the adapter before subscribing to the view model.
 * The observers push the address list into the adapter, toggle the empty-state text, show or hide
 * a loading dialog and surface remove errors.
 */
package com.seltatix.apps.stock.views.profile.addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import addresses.SavedAddressAdapter
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.databinding2.ManageAddressesBinding
import app.dialogs2.LoadingDialog
import app.checkout.order.BasketUtils
import app.location.DeliveryAddress
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.order.delivery.DeliveryState
import com.seltatix.apps.stock.views.order.delivery.DeliveryViewModel

class ManageAddressesFragment : BaseFragment() {

    /**
     * Scoped to this fragment and created on first access.
     */
    private val viewModel: DeliveryViewModel by viewModels()
    private lateinit var binding: ManageAddressesBinding
    /**
     * Assigned in setupRecycler; reading it before then throws.
     */
    lateinit var adapter: SavedAddressAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = getString(R.string.my_saved_addresses_title),
            navigationIconType = DashboardConfig.NavigationIconType.BACK,
            navigationIconContentDescription = getString(R.string.navigate_back_element_ada),
            hasBottomBar = false
        )

        // Registered on the fragment's lifecycle so it receives those lifecycle events along with
        // this config.
        lifecycle.addObserver(FragmentDashboardObserver(this, config))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ManageAddressesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This order matters: the stores observer calls adapter.setItems, so the adapter must
        // exist before observing starts.
        setupRecycler()
        observeViewModel()
    }

    private fun setupRecycler() {
        adapter = SavedAddressAdapter(
            listener = object : SavedAddressAdapter.AddressSelectionListener {
                override fun onAddressSelected(item: DeliveryAddress) {
                    // Tapping Remove deletes the saved address.
                    viewModel.saveDeliveryAddress(item)
                }
            })

        binding.addressRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // even though the fragment itself may live on.
        viewModel.stores.observe(viewLifecycleOwner) { addresses ->
            binding.emptyAddressText.visibility =
                if (addresses.isEmpty()) View.VISIBLE else View.GONE

            adapter.setItems(addresses)
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                LoadingDialog.showFor(activity, getString(R.string.pleaseWait))
            } else {
                LoadingDialog.dismissCurrent()
            }
        }

        viewModel.serviceFlags.observe(viewLifecycleOwner) { result ->

            val dataState = result.data
            // Only a remove failure is reported; every other state is ignored here.
            if (dataState is DeliveryState.RemoveDeliveryAddressError) {
                showError(dataState.throwable)
            }
        }

    }

    private fun showError(throwable: Throwable) {
        // The message may be null for exceptions created without one.
        BasketUtils.showError(activity, throwable.message)
    }
}
