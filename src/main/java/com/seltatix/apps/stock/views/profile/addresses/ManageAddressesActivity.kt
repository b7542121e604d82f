/*
 * Screen that lists the user's saved delivery addresses and deletes one after a yes/no
 * confirmation. onCreate creates the view model, sets up the adapter and pull-to-refresh, starts a
 * load, then observes three view-model streams. The addresses stream fills the list and toggles
 * the empty message, the loading flag drives the refresh spinner, and errors are shown as a
 * message. Tapping a row opens the confirmation dialog, whose positive button sends the delete
 * request to the view model; any new list then comes back through the addresses observer.
 */
package com.seltatix.apps.stock.views.profile.addresses

import addresses.SavedAddressAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import kotlinx.android.synthetic.main.activity_manage_addresses.*
import messages.MessageDisplay
import app.location.DeliveryAddress
import viewmodel.ManageAddressesViewModel

class ManageAddressesActivity : BaseActivity() {
    lateinit var viewModel: ManageAddressesViewModel
    lateinit var adapter: SavedAddressAdapter

    private fun setupViews() {
        // Selecting a row never opens or edits the address; every selection goes to the delete
        // confirmation.
        adapter = SavedAddressAdapter(object : SavedAddressAdapter.AddressSelectionListener {
            override fun onAddressSelected(item: DeliveryAddress) {
                confirmDelete(item)
            }

        })

        rvInfoList.adapter = adapter
        setToolbarTitle(getString(R.string.manageAddresses))

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(DrabeLioApplication.getAppContext(), R.color.colorPrimary))
        refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        setNavigationButtonDescription(getString(R.string.view_info_accessibility_back_to_profile_and_settings))
    }

    /**
     * The spinner is switched on here directly, and only handleLoadingChanged turns it off again.
     */
    private fun onRefresh() {
        showRefresh()
        viewModel.loadAddresses()
    }

    private fun handleAddressesChanged(deliveryAddresses: List<DeliveryAddress>) {
        // An empty list shows the empty message, while any other list hides it; either way the
        // list is still handed to the adapter.
        tvEmptyMessage.visibility = if ((deliveryAddresses.isEmpty())) View.VISIBLE else View.GONE

        updateList(deliveryAddresses)
    }

    private fun handleLoadingChanged(toggle: Boolean) {
        if (toggle) {
            showRefresh()
        } else {
            hideRefresh()
        }
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    private fun confirmDelete(item: DeliveryAddress) {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.message_confirmation_address_delete))
                .setPositiveButton(getString(R.string.confirmationYES)) { p0, p1 -> deleteAddress(item, p0, p1) }
                .setNegativeButton(getString(R.string.confirmationNO)) { p0, p1 -> onCancelDelete(p0, p1) }
                .show()
    }

    /**
     * The dialog is dismissed as soon as the delete request is sent, so the user does not wait on
     * the dialog for the result.
     */
    private fun deleteAddress(item: DeliveryAddress, deli: DialogInterface?, whi: Int) {
        viewModel.deleteAddress(item)

        deli!!.dismiss()
    }

    private fun onCancelDelete(deli: DialogInterface?, whi: Int) {
        deli!!.dismiss()
    }

    private fun updateList(deliveryAddresses: List<DeliveryAddress>) {
        adapter.setItems(deliveryAddresses)
    }

    fun showError(throwable: Throwable) {
        MessageDisplay.show(this, throwable.message)
    }

    fun hideRefresh() {
        refreshLayout.isRefreshing = false
    }

    fun showRefresh() {
        refreshLayout.isRefreshing = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_addresses)
        viewModel = ViewModelProvider(this).get(ManageAddressesViewModel::class.java)

        setupViews()
        // The load starts before the observers are attached; a LiveData observer still receives
        // the latest value once this activity is active.
        viewModel.loadAddresses()
        viewModel.addresses.observe(this, { handleAddressesChanged(it) })
        viewModel.isLoading.observe(this, { handleLoadingChanged(it) })
        viewModel.error.observe(this, { handleError(it) })
    }
}
