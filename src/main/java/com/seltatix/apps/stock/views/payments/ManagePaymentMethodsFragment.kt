/*
 * Shows saved payment methods in a pull-to-refresh list with an empty state, and deletes one after
 * the user confirms. When the view is created it asks the StateHandler to refresh and observes two
 * LiveData streams: paymentMethodsData feeds the adapter and toggles the empty state, and
 * loadingData drives the refresh spinner. Tapping an item opens a yes/no dialog whose yes button
 * asks the view model to remove that item.
 */
package com.seltatix.apps.stock.views.payments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.databinding2.ManagePaymentMethodsBinding
import app.payments.PaymentMethodsNavigation
import app.providers.StateHandler
import account.Record
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.toolkit.views.EmptyStateView

class ManagePaymentMethodsFragment : FavoriteDialogs() {
    private val viewModel by viewModels<StateHandler>()
    private lateinit var binding: ManagePaymentMethodsBinding
    /**
     * Not assigned in this class; it must be set before onResume runs, or accessing it throws.
     */
    lateinit var mParticleAnalytics: MParticleEventLogger
    lateinit var adapter: PaymentMethodsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configures the top bar through the lifecycle: a text title from the payment_methods
        // string, a back icon and no cart icon.
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this,
                DashboardConfig(
                    DashboardConfig.TitleType.TEXT,
                    getString(R.string.payment_methods),
                    DashboardConfig.NavigationIconType.BACK,
                    hasCartIcon = false,
                ),
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = ManagePaymentMethodsBinding.inflateView(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mParticleAnalytics.logScreen("Hamburger Nav", "Saved Payments")
        AnalyticsEvents.logScreenView("Hamburger Nav", "Saved Payments")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setupViews()
        viewModel.refresh()
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. LiveData
        // delivers its latest value on observe, so the result of the refresh started above is
        // still received.
        viewModel.paymentMethodsData.observe(viewLifecycleOwner, ::showPaymentMethods)
        viewModel.loadingData.observe(viewLifecycleOwner) { updateRefreshing(it) }
    }

    private fun setupViews() {
        adapter =
            PaymentMethodsAdapter(
                object : PaymentMethodsAdapter.PaymentMethodListener {
                    // Selecting an item here means asking to delete it.
                    override fun onPaymentMethodSelected(item: Record) {
                        confirmDelete(item)
                    }
                },
            )
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(DrabeLioApplication.getInstance(), R.color.colorPrimary),
        )
        // The spinner started by the swipe is cleared only when loadingData emits false.
        binding.refreshLayout.setOnRefreshListener { refreshPayments() }
        setupEmptyState()
    }

    private fun setupEmptyState() {
        val ctaText = getString(R.string.payment_methods_empty_state_cta_text)
        // The empty state's button leaves this screen for the dashboard.
        binding.emptyState.setPrimaryCta(
            EmptyStateView.CtaData(
                ctaText,
            ) { navigateToDashboard() },
        )
    }

    private fun navigateToDashboard() {
        val navController = findNavController()
        navController.navigate(PaymentMethodsNavigation.toDashboardAction())
    }

    private fun refreshPayments() {
        viewModel.refresh()
    }

    private fun showPaymentMethods(list: List<Record>) {
        updateAdapter(list)
        // The adapter is updated even with an empty list, so old rows are cleared behind the empty
        // state.
        binding.emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun updateRefreshing(isLoading: Boolean) {
        if (isLoading) showRefreshing() else hideRefreshing()
    }

    private fun updateAdapter(list: List<Record>) {
        adapter.updateData(list)
    }

    private fun hideRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    private fun showRefreshing() {
        binding.refreshLayout.isRefreshing = true
    }

    /**
     * requireContext throws if the fragment is no longer attached when the dialog is built.
     */
    private fun confirmDelete(item: Record) {
        AlertDialog
            .Builder(requireContext())
            .setMessage(getString(R.string.message_confirmation_payment_method_delete))
            .setPositiveButton(
                getString(R.string.confirmationYES),
            ) { d, _ ->
                deleteConfirmed(
                    d,
                    item,
                )
            }.setNegativeButton(getString(R.string.confirmationNO)) { d, _ -> dismissDialog(d) }
            .show()
    }

    private fun deleteConfirmed(
        d: DialogInterface,
        item: Record,
    ) {
        // Nothing is removed from the adapter here; the row disappears only when
        // paymentMethodsData emits a new list.
        viewModel.removePaymentMethod(item)
        d.dismiss()
    }

    private fun dismissDialog(d: DialogInterface) {
        d.dismiss()
    }

    private companion object
}
