/*
 * Shows the signed-in user's recent orders in a list and carries out what each row asks for:
 * reorder, add to basket, call or map the store, open details, cancel or save as favorite. Rows
 * come from the activity-scoped DashboardViewModel, and the adapter is handed this fragment so
 * rows can call its public methods. Reorder and add-to-basket share one flow: show a blocking
 * loading dialog, run the remote call through AsyncTasks, then hide the dialog and either show the
 * error or navigate. Navigation events from the shared OrderViewModel are observed alongside the
 * order list, both tied to the view lifecycle.
 */
package app.orders.recent

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.dashboard.DashboardHomeDirections
import app.dashboard3.DashboardViewModel
import app.dashboard3.NavigationEvent
import app.dashboard3.NavigationEventHandler
import app.dashboard3.OrderViewModel
import app.dashboard3.RecentOrderAction
import app.auth2.AppScreen
import app.checkout.order.BasketUtils
import app.data.FavoriteOrderManager
import app.databinding2.FragmentOrderListBinding
import app.di.GlobalNavDirections
import app.dialogs2.ActivityMessenger
import app.dialogs2.LoadingDialog
import app.fragment.viewBinding
import app.parcel.ModelSerializer
import app.ui.tooltip.DataSyncManager
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import drabelio.app.AsyncTasks
import common.Resource
import ui.common.ActivityLauncher
import utils.DialerLauncher
import utils.MapLauncher
import messages.MessageDisplay

@AndroidEntryPoint
class DashboardRecentOrdersFragment : InjectedOrderFragment(R.layout.fragment_order_list) {

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    /**
     * Using the activity as owner makes this the same OrderViewModel instance that other fragments
     * of the host activity see, so order requests started here and the events they emit are shared
     * across screens.
     */
    private val orderViewModel: OrderViewModel by viewModels(ownerProducer = { requireActivity() })
    private val recentOrdersViewModel: DashboardViewModel by activityViewModels()
    private val binding: FragmentOrderListBinding by viewBinding(FragmentOrderListBinding::bind)

    /**
     * Built once with the fragment, not with its view, so the same adapter outlives view
     * recreation and is reattached in setupRecyclerView each time.
     */
    private val adapter: RecentOrdersAdapter = RecentOrdersAdapter(this)

    private fun reorder(order: RecentOrder) {
        showLoading()
        // The loading dialog opens before the background call starts, and onReorderFinished closes
        // it; the completion callback takes a nullable Throwable describing any failure.
        AsyncTasks.runAsync({ reorderRemote(order) }, ::onReorderFinished)
    }

    private fun reorderRemote(order: RecentOrder) {
        FavoriteOrderManager.getInstance().reorder(order)
    }

    private fun onReorderFinished(error: Throwable?) {
        // Hiding first means the dialog closes on both the error and success paths.
        hideLoading()
        if (error != null) {
            BasketUtils.showThrowableError(activity, error)
            return
        }
        // After a successful reorder the user goes back up one level in the nav graph instead of
        // being sent to the basket.
        findNavController().navigateUp()
    }

    private fun onAddToBasketFinished(error: Throwable?) {
        hideLoading()
        if (error != null) {
            BasketUtils.showThrowableError(activity, error)
            return
        }
        findNavController().navigate(R.id.nav_basket)
    }

    private fun addToBasketRemote(order: RecentOrder?) {
        FavoriteOrderManager.getInstance().createBasket(order)
    }

    /**
     * Resources whose data is null produce no navigation, and each event navigates once.
     */
    private fun onNavigationEvent(it: Resource<NavigationEvent?>) {
        it.getContentIfNotHandled()?.let {
            NavigationEventHandler.handleEvent(
                requireActivity(), findNavController(), it
            )
        }
    }

    /**
     * Logged-out users always get an empty list even if the view model still holds orders, and
     * each emission replaces the whole list.
     */
    private fun onRecentOrdersChanged(it: List<RecentOrder>) {
        if (DrabeLioApplication.isLoggedIn()) {
            adapter.submitOrders(it)
        } else {
            adapter.submitOrders(emptyList())
        }
    }

    private fun setupRecyclerView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DashboardRecentOrdersFragment.adapter
        }
    }

    private fun onCancelConfirmed(order: RecentOrder, d: DialogInterface, which: Int) {
        // The positive button of the cancel dialog starts a reorder; the dialog and button index
        // are not used.
        reorder(order)
    }

    private fun onCancelDismissed(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    private fun showLoading() {
        LoadingDialog.showFor(activity, "")
    }

    private fun hideLoading() {
        LoadingDialog.dismissCurrent()
    }

    fun callStore(order: RecentOrder) {
        val store = order.store
        if (store != null) {
            val storePhone = store.phone
            // TextUtils.isEmpty is true for both null and "", so a missing store and a blank phone
            // both fall through to the not-available message.
            if (!TextUtils.isEmpty(storePhone)) {
                DialerLauncher.dial(activity, storePhone)
                return
            }
        }
        ActivityMessenger.showMessage(
            activity, getString(R.string.phone_num_not_available)
        )
    }

    fun addToBasket(order: RecentOrder?) {
        showLoading()
        AsyncTasks.runAsync({ addToBasketRemote(order) }, ::onAddToBasketFinished)
    }

    fun openStoreMap(order: RecentOrder) {
        val store = order.store
        // Without a store nothing happens and, unlike callStore, no message is shown.
        if (store != null) {
            MapLauncher.openMap(activity, store.latitude, store.longitude, store.name)
        }
    }

    fun trackScreen() {
        // Screen tracking here only marks the RecentOrders data type as invalid in
        // DataSyncManager.
        DataSyncManager.invalidate(DataSyncManager.DataType.RecentOrders)
    }

    fun dispatchOrderAction(order: RecentOrder) {
        orderViewModel.startOrderRequest(RecentOrderAction(order))
    }

    fun confirmCancelOrder(order: RecentOrder) {
        // Arguments are title, message, positive label with its handler, negative label with its
        // handler, then a trailing flag.
        MessageDisplay.show(activity,
            getString(R.string.message_confirmation_cancel_order),
            getString(R.string.cancel_order_question),
            getString(R.string.cancel_order),
            { d, which ->
                onCancelConfirmed(
                    order, d, which
                )
            },
            getString(R.string.nevermind),
            { dialog, which -> onCancelDismissed(dialog, which) },
            true)
    }

    fun openOrderDetails(order: RecentOrder) {
        // Details open only for stores that support order ahead; the order travels to the
        // destination as a parcel built by ModelSerializer.
        if (BasketUtils.supportsOrderAhead(order.store)) {
            val directions = DashboardHomeDirections.actionNavDashboardHomeToNavRecentOrderDetails(
                ModelSerializer.toParcel(order))
            findNavController().navigate(directions)
        } else {
            MessageDisplay.show(activity,
                requireContext().getString(R.string.storeNoOrderAhead)
            )
        }
    }

    fun openLogin() {
        ActivityLauncher.launchActivity(
            activity, AppLogInActivity::class.java
        )
    }

    fun openSignUp() {
        startActivity(AppSignUpActivity.createIntent(requireActivity(), AppScreen.DASHBOARD))

    }

    fun openStartOrder() {
        val directions = GlobalNavDirections.navActionGlobalStartOrder()
        findNavController().navigate(directions)
    }

    fun openAddFavorite(order: RecentOrder?) {
        val intent = AddFavoriteOrderActivity.createIntent(requireContext(), null, order)
        startActivityForResult(intent, ADD_FAVORITE_REQUEST_CODE)
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs the same screen view to both mParticle and AnalyticsEvents, so
        // returning to the tab counts again.
        mParticleAnalytics.logScreen("Home", "Recents")
        AnalyticsEvents.logScreenView("Home", "Recents")
    }

    /* **************************************************************************************************************
     * Android Callbacks
     ***************************************************************************************************************/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The recycler gets its adapter before the observers are added, so the first emission has
        // somewhere to go. Observing with viewLifecycleOwner drops the observers when the view is
        // destroyed, which keeps recreated views from registering twice.
        setupRecyclerView()
        orderViewModel.eventsLive.observe(viewLifecycleOwner) { onNavigationEvent(it) }
        recentOrdersViewModel.getOrders().observe(viewLifecycleOwner) { onRecentOrdersChanged(it) }
    }

    private companion object {
        private const val ADD_FAVORITE_REQUEST_CODE = 9012
    }

}
