/*
 * Lists the activity's recent orders and acts on the adapter's callbacks for favourite orders and
 * stores. onViewCreated attaches the list and observes two activity-scoped view models. Recent
 * orders feed the adapter, and navigation events from the order view model go to
 * NavigationEventHandler. Selecting a favourite opens a removal dialog, and confirming it removes
 * the favourite off the calling path behind a progress indicator. The deleted callback starts an
 * order-ahead request instead. Store callbacks open a map or dial the store's phone.
 */
package app.allevex

import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.order.BasketUtils
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.order.favorites.FavoriteDialogs
import common.Resource
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard3.DashboardViewModel
import app.dashboard3.NavigationEvent
import app.dashboard3.NavigationEventHandler
import app.dashboard3.OrderAheadAction
import app.dashboard3.OrderViewModel
import app.data.FavoriteOrderManager
import app.databinding2.FragmentOrderListBinding
import app.dialogs2.ActivityMessenger
import app.dialogs2.ProgressHelper
import javax.inject.Inject
import app.dashboard.FavoriteOrderListener
import app.ui.tooltip.DataSyncManager
import drabelio.app.AsyncTasks
import ui.common.ActivityLauncher
import utils.DialerLauncher
import utils.MapLauncher
import messages.MessageDisplay
import app.fragment.viewBinding

@AndroidEntryPoint
class AlleVexFragment : HiltFragmentBase(R.layout.fragment_order_list), FavoriteOrderListener {
    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger
    /**
     * Scoped to the activity, so other fragments of the same activity share its order requests and
     * navigation events.
     */
    private val favoritesViewModel: OrderViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * activityViewModels returns the same instance as any other fragment of this activity that
     * asks for DashboardViewModel.
     */
    private val listViewModel: DashboardViewModel by activityViewModels()
    private val binding by viewBinding(FragmentOrderListBinding::bind)

    /**
     * Created with the fragment and kept across views, and setupRecyclerView attaches it to each
     * new RecyclerView.
     */
    private val adapter = AlleVexAdapter(this, this)

    private fun handleNavigation(nav: Resource<NavigationEvent>) {
        // Resources without data are ignored, and each event is handled once: the view model is the
        // activity's, and a view coming back would take the event that left it again.
        nav.getContentIfNotHandled()?.let {
            NavigationEventHandler.handleEvent(requireActivity(), findNavController(), it)
        }
    }

    private fun updateAdapter(orders: List<*>) {
        adapter.setOrders(orders)
    }

    private fun openStoreMap(store: Store?) {
        // A null store does nothing.
        store?.let {
            MapLauncher.openMap(activity, it.latitude, it.longitude, it.name)
        }
    }

    private fun setupRecyclerView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AlleVexFragment.adapter
        }
    }

    override fun onStoreSelected(store: Store) {
        openStoreMap(store)
    }

    fun trackAlleVex() {
        // Only marks the AlleVex data as stale in DataSyncManager; nothing is fetched here.
        DataSyncManager.invalidate(DataSyncManager.DataType.AlleVex)
    }

    fun openLogin() {
        ActivityLauncher.launchActivity(activity, AppLogInActivity::class.java)
    }

    private fun placeOrder(order: FavoriteOrder) {
        // Captured before the background work starts, so the result callback reports to the
        // activity the fragment had when the call began.
        val activity = activity
        ProgressHelper.showProgress(activity, getString(R.string.pleaseWait))
        // The second lambda's Throwable is what onOrderResult treats as failure, and null means
        // success.
        AsyncTasks.runAsync({ this.submitOrder(order) }, { e: Throwable? ->
            this.onOrderResult(activity, e)
        })
    }

    private fun submitOrder(order: FavoriteOrder) {
        //Remove order
        FavoriteOrderManager.getInstance().removeFavorite(order)
    }

    private fun onOrderResult(activity: FragmentActivity?, e: Throwable?) {
        // The progress that placeOrder showed is dismissed on both paths. A failure shows the
        // error and skips the analytics event.
        ProgressHelper.dismissProgress()
        if (e != null) {
            BasketUtils.showThrowableError(activity, e)
            return
        }

        AnalyticsEvents.logFavoriteRemove(AnalyticsEvents.FavoriteType.ORDER)
    }

    override fun onFavoriteOrderSelected(order: FavoriteOrder) {
        // Confirming the dialog runs placeOrder, which removes this favourite rather than placing
        // it.
        FavoriteDialogs.showRemoveOrderDialog(
            childFragmentManager, resources
        ) { placeOrder(order) }
    }

    override fun onFavoriteOrderDeleted(order: FavoriteOrder) {
        val activity = activity
        // A disabled order or a store without order-ahead support gets a message instead of a
        // request, so only the other orders reach the view model.
        if (order.disabled || !BasketUtils.supportsOrderAhead(order.store)) {
            MessageDisplay.show(activity, getString(R.string.storeNoOrderAhead))
            return
        }
        favoritesViewModel.startOrderRequest(OrderAheadAction(order))
    }

    override fun onResume() {
        super.onResume()

        // Logged to both analytics services on every resume, including each return from another
        // screen.
        mParticleAnalytics.logScreen("Home", "Favorites")
        AnalyticsEvents.logScreenView("Home", "Favorites")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        // Observers tied to viewLifecycleOwner are dropped with the view, so a recreated view does
        // not stack duplicate observers.
        favoritesViewModel.eventsLive.observe(viewLifecycleOwner) { nav -> handleNavigation(nav) }
        listViewModel.getRecentOrders().observe(viewLifecycleOwner) { orders ->
            updateAdapter(
                orders
            )
        }
    }

    override fun onStoreUpdated(store: Store) {
        val phoneNumber = store.phone
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing number
        // and a blank one both show the message.
        if (!TextUtils.isEmpty(phoneNumber)) {
            DialerLauncher.dial(activity, phoneNumber)
        } else {
            ActivityMessenger.showMessage(activity, getString(R.string.phone_num_not_available))
        }
    }

    private companion object
}
