/*
 * Shows the details of one recent order that arrives as a navigation argument, and wires its
 * on-screen actions: call store, favorite toggle, reorder, directions, cancel and delete. onCreate
 * sets up the dashboard header and subscribes to the activity-scoped order view model's navigation
 * events. onViewCreated must first unwrap the order into recentOrder, then fill the views and bind
 * actions. Each network action follows the same sequence: show a loading dialog, hand the work to
 * AsyncTasks.runAsync, then hide the dialog and either show the Throwable or update state.
 * Favorite state lives in favoriteOrder, which is set from the add-favorite activity's result and
 * cleared when a removal succeeds.
 */
package com.seltatix.apps.stock.views.order.recent

import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.order.BasketUtils
import app.checkout.order.canReorder
import app.checkout.order.addressLine
import app.checkout.order.getDeliveryModeLabel
import app.checkout.order.readyTimeLabel
import app.checkout.order.getRecentOrderItems
import app.checkout.order.isDelivery
import app.checkout.order.isOrderActive
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dashboard3.NavigationEvent
import app.dashboard3.NavigationEventHandler
import app.dashboard3.OrderViewModel
import app.dashboard3.RecentOrderInfo
import app.databinding2.OrderDetailBinding
import app.dialogs2.LoadingDialog
import app.orders.recent.OrderDetailFragmentArgs
import app.orders.recent.OrderProductAdapter
import app.parcel.ModelSerializer
import app.data.AppInitializer
import app.data.FavoriteOrderManager
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import app.checkout.OrderTotalData
import drabelio.app.AsyncTasks
import delivery.DeliveryMode2
import utils.DialerLauncher
import utils.MapLauncher
import messages.MessageDisplay
import common.Resource
import javax.inject.Inject

class OrderDetailFragment: BaseFragment() {

    /**
     * Callbacks handed to the binding through bindDetail; each method sends one on-screen action
     * to a fragment method and holds no logic of its own.
     */
    interface OrderActionListener {
        fun onCallStoreClick()
        fun onFavoriteClick()
        fun onReorderClick()
        fun onDirectionsClick()
        fun onCancelClick()
        fun onDeleteClick()
    }

    private val navArgs by navArgs<OrderDetailFragmentArgs>()
    /**
     * ownerProducer scopes the view model to the hosting activity, so it and its eventsLive
     * outlive this fragment and are shared with other fragments of the same activity.
     */
    private val orderDetailViewModel by viewModels<OrderViewModel>(ownerProducer = { requireActivity() })
    private lateinit var binding: OrderDetailBinding
    private lateinit var recentOrder: RecentOrder
    /**
     * Null means the order is not known as a favorite; it starts null on every creation of the
     * fragment, and both onFavoriteClick and updateFavoriteIcon branch on it.
     */
    private var favoriteOrder: FavoriteOrder? = null

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // host adds the returned root.
        binding = OrderDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this, DashboardConfig(
                    DashboardConfig.TitleType.TEXT,
                    getString(R.string.order_details),
                    DashboardConfig.NavigationIconType.BACK,
                    ""
                )
            )
        )
        // The observer is bound to the fragment's lifecycle, not the view's, so events that arrive
        // while the view is gone still reach handleOrderState.
        orderDetailViewModel.eventsLive.observe(this, { t -> observeOrderState(t) })
    }

    override fun onResume() {
        super.onResume()
        // Logs the same screen pair to two analytics sinks, and does so on every resume, including
        // each return from the add-favorite activity.
        mParticleAnalytics.logScreen("Order", "View Past Order")
        AnalyticsEvents.logScreenView("Order", "View Past Order")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: populateViews and bindActions read the lateinit recentOrder and would
        // throw UninitializedPropertyAccessException if called before loadRecentOrder.
        loadRecentOrder()
        populateViews()
        bindActions()
    }

    private fun showProgress() {
        LoadingDialog.showFor(requireActivity(), getString(R.string.pleaseWait))
    }

    private fun hideProgress() {
        LoadingDialog.dismissCurrent()
    }

    /**
     * The loading dialog shown here is dismissed only by onCancelOrderComplete, which receives a
     * null Throwable when runCancelOrderRequest finished without error.
     */
    private fun cancelOrder() {
        showProgress()
        AsyncTasks.runAsync({ runCancelOrderRequest() },
            { t: Throwable? -> onCancelOrderComplete(t) })
    }

    private fun runCancelOrderRequest() {
        FavoriteOrderManager.getInstance().reorder(recentOrder)
    }

    /**
     * On success the detail screen is popped from the back stack. On failure the user stays here
     * and sees the error.
     */
    private fun onCancelOrderComplete(t: Throwable?) {
        hideProgress()
        if (t != null) {
            BasketUtils.showThrowableError(requireActivity(), t)
        } else findNavController().popBackStack()
    }

    private fun loadRecentOrder() {
        // The unwrapped value is cast without a check, so a null or a different model type throws
        // here and stops onViewCreated.
        recentOrder = ModelSerializer.unwrap(navArgs.recentOrder) as RecentOrder
    }

    private fun bindActions() {
        binding.bindDetail(object : OrderActionListener {
            override fun onCallStoreClick() {
                callStore()
            }

            override fun onFavoriteClick() {
                // Toggles the favorite state: a known favorite is removed in place, otherwise the
                // add screen opens.
                if (favoriteOrder != null) {
                    removeFavorite()
                } else  openAddFavorite()
            }

            override fun onReorderClick() {
                reorder()
            }

            override fun onDirectionsClick() {
                openDirections()
            }

            override fun onCancelClick() {
                showCancelDialog()
            }

            override fun onDeleteClick() {
                removeOrder()
            }
        })
    }

    private fun populateViews() {
        // This one flag drives the address source, the visibility of the secondary button and
        // share icon, and whether headerLabel shows the city and zip line.
        val isDeliveryOrder = recentOrder.isDelivery

        var address: String
        if (isDeliveryOrder) {
            address = recentOrder.deliveryAddress.streetAddress
        } else {
            address = recentOrder.store.addressLine
        }
        binding.dateLabel.text = address



        binding.secondaryButton.visibility = if (isDeliveryOrder) View.GONE else View.VISIBLE
        binding.shareIcon.visibility = if (isDeliveryOrder) View.GONE else View.VISIBLE

        binding.headerLabel.apply {
            visibility = if (isDeliveryOrder) View.VISIBLE else View.GONE
            if (isDeliveryOrder) {
                // If the fragment has no context, run is skipped and the header text is set to
                // null.
                text = this@OrderDetailFragment.context?.run {
                    getString(
                        R.string.order_details_delivery_address_format,
                        recentOrder.deliveryAddress.city,
                        recentOrder.deliveryAddress.zipCode
                    )
                }
            }
        }

        // The !! throws NullPointerException when DeliveryMode2.from gives no deliveryModeType for
        // this order's mode.
        val deliveryModeType =
            DeliveryMode2.from(recentOrder.deliveryMode).deliveryModeType!!
        val label = deliveryModeType.getDeliveryModeLabel(resources)
        var orderTypeAndReadyTimeLabel = getString(R.string.order_type_pattern, label)
        // Orders that cannot be reordered get a second line built from readyTimeLabel. For
        // example, a delivery label yields two lines, the order-type pattern, then the in-progress
        // pattern.
        if (!(recentOrder.canReorder)) {
            orderTypeAndReadyTimeLabel += "\n" + requireContext().getString(
                R.string.in_progress_pattern,
                recentOrder.readyTimeLabel
            )
        }
        binding.subtitleLabel.text = orderTypeAndReadyTimeLabel
        binding.cancelButton.text = recentOrder.store.phone
        binding.statusIcon.contentDescription =
            getString(R.string.view_info_accessibility_favorite_order)
        binding.itemsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = OrderProductAdapter(recentOrder.getRecentOrderItems(), true)
        }

        // The order's subtotal, taxes, total and tip go to the total view unchanged; no sums are
        // computed here.
        binding.totalView.setData(
            OrderTotalData(
                subtotal = recentOrder.subtotal,
                tax = recentOrder.taxes,
                total = recentOrder.total,
                tip = recentOrder.tip
            )
        )

        binding.priceLabel.apply {
            visibility = View.VISIBLE
            text = recentOrder.status
            // Picks the status pill tint in order. A reorderable order gets the outlined
            // background. Otherwise an active order gets almost-red, and any other order gets
            // tangerine yellow.
            backgroundTintList = ColorStateList.valueOf(
                requireContext().getColor(
                    if (recentOrder.canReorder) {
                        R.color.outlined_button_background
                    } else {
                        if (recentOrder.isOrderActive()) {
                            R.color.palette_almost_red
                        } else {
                            R.color.palette_tangerine_yellow
                        }
                    }
                )
            )
        }
    }
    private fun openAddFavorite() {
        // Signed-out users get a message and no activity starts; a signed-in user's result comes
        // back in onActivityResult under ADD_FAVORITE_REQUEST_CODE.
        if (!AppInitializer.getInstance().isAuthenticated) {
            MessageDisplay.show(
                requireActivity(),
                getString(R.string.checkoutLogInForFavorite)
            )
            return
        }
        startActivityForResult(
            AddFavoriteOrderActivity.createIntent(requireContext(), null, recentOrder),
            ADD_FAVORITE_REQUEST_CODE
        )
    }

    /**
     * Uses the same sequence as cancelOrder: loading dialog, background request, then completion
     * handling with a nullable Throwable.
     */
    private fun removeOrder() {
        showProgress()
        AsyncTasks.runAsync({ runRemoveOrderRequest() },
            { t: Throwable? -> onRemoveOrderComplete(t) })
    }

    private fun onRemoveOrderComplete(t: Throwable?) {
        hideProgress()
        if (t != null) {
            BasketUtils.showThrowableError(requireActivity(), t)
        } else {
          throwNotMigrated()
        }
    }

    private fun runRemoveOrderRequest() {
        FavoriteOrderManager.getInstance().createBasket(recentOrder)
    }

    private fun removeFavorite() {
        showProgress()
        AsyncTasks.runAsync({ runRemoveFavoriteRequest() },
            { t: Throwable? -> onRemoveFavoriteComplete(t) })
    }

    private fun runRemoveFavoriteRequest() {
        FavoriteOrderManager.getInstance().removeFavorite(favoriteOrder)
    }

    /**
     * Only success changes state. It clears favoriteOrder, redraws the icon as empty and logs the
     * removal; a failure leaves the favorite and icon as they were.
     */
    private fun onRemoveFavoriteComplete(t: Throwable?) {
        hideProgress()
        if (t != null) {
            BasketUtils.showThrowableError(requireActivity(), t)
        } else {
            favoriteOrder = null
            updateFavoriteIcon()
            AnalyticsEvents.logFavoriteRemove(AnalyticsEvents.FavoriteType.ORDER)
        }

    }

    /**
     * The Nothing return type tells the compiler this call never returns normally, so it can stand
     * where any value is expected.
     */
    private fun throwNotMigrated(): Nothing {
        throw IllegalStateException("Move this class to navigation graph")
    }

    /**
     * The confirm button runs cancelOrder, which shows its own loading dialog. The dismiss button
     * only closes the dialog.
     */
    private fun showCancelDialog() {
        MessageDisplay.show(requireActivity(),
            getString(R.string.message_confirmation_cancel_order),
            getString(R.string.cancel_order_question), getString(R.string.cancel_order),
            { dialog: DialogInterface?, which: Int -> cancelOrder() },
            getString(R.string.nevermind),
            { dialog: DialogInterface, which: Int -> dialog.dismiss() }, true)
    }

    private fun showInfoDialog(contentTextResId: Int, labelTextResId: Int) {
        MessageDisplay.showWithAction(requireActivity(),
            getString(contentTextResId),
            getString(labelTextResId),
            getString(R.string.got_it), { dialog: DialogInterface?, which: Int ->
                throwNotMigrated()
                findNavController().popBackStack()},
            false)
    }

    private fun updateFavoriteIcon() {
        // The icon mirrors favoriteOrder; call this after every change to that field so the two
        // stay in step.
        if (favoriteOrder != null) {
            binding.statusIcon.setImageResource(R.drawable.ic_favorite_filled)
        } else {
            binding.statusIcon.setImageResource(R.drawable.ic_favorite_empty)
        }
    }
    fun callStore() {
        // The number is declared nullable, but the !! throws on null; an empty string shows an
        // unable-to-call message instead of dialing.
        val phoneNumber: String? = recentOrder.store.phone
        if (phoneNumber!!.length > 0) {
            DialerLauncher.dial(requireActivity(), phoneNumber)
        } else {
            MessageDisplay.show(requireActivity(), getString(R.string.phoneUnableToCall),
                getString(R.string.phoneInvalidNumber))
        }
    }
    fun openDirections() {
        val store: Store = recentOrder.store
        // Passes the store's coordinates and name to MapLauncher; no check is made on the
        // coordinates here.
        MapLauncher.openMap(
            requireActivity(),
            store.latitude,
            store.longitude,
            store.name
        )
    }

    private fun reorder() {
        // For stores without order-ahead support, an info dialog is shown and no request is
        // started. Otherwise the view model starts the request, and its outcome comes back through
        // eventsLive to observeOrderState.
        if (!BasketUtils.supportsOrderAhead(recentOrder.store)) {
            showInfoDialog(
                R.string.orderRecentStoreDisabled,
                R.string.orderRecentStoreDisabledTitle
            )
            return
        }

        orderDetailViewModel.startOrderRequest(RecentOrderInfo(recentOrder))
    }

    private fun observeOrderState(navigationEvent: Resource<NavigationEvent>) {
        handleOrderState(navigationEvent)
    }

    private fun handleOrderState(navigationEvent: Resource<NavigationEvent?>?) {
        // The !! assumes LiveData never delivers a null Resource; a Resource whose data is null is
        // ignored without navigating.
        val event = navigationEvent!!.data
        if (event != null) {
            NavigationEventHandler.handleEvent(
                requireActivity(),
                findNavController(),
                event
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ADD_FAVORITE_REQUEST_CODE) {
            // Only an OK result that carries extras updates state. The unwrapped favorite may
            // still be null, and then the icon is redrawn empty.
            if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                favoriteOrder = ModelSerializer.unwrap(data.extras?.getParcelable<Parcelable>("favoriteOrder")) as FavoriteOrder?
                updateFavoriteIcon()
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private companion object {
        /**
         * Identifies the add-favorite activity's result in onActivityResult. Every other request
         * code is passed to super, so this value must stay distinct from other codes the host
         * uses.
         */
        private const val ADD_FAVORITE_REQUEST_CODE = 9012
    }
}
