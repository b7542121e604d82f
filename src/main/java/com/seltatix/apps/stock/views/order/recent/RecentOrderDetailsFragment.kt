/*
 * Displays one past order: it decodes the order passed as a navigation argument, binds its
 * products, status, address, phone and delivery mode into the layout, and wires buttons to
 * reorder, add to favorites, call the store and get directions. Two activity-scoped view models do
 * the work: OrderAddViewModel adds items to the basket and emits loading and navigation events,
 * while FavoritesViewModel holds saved favorites and maps this order's products to them.
 * onViewCreated registers observers, then sets recentOrder and binds the layout, which creates
 * productsAdapter, then requests the favorites mapping. The order matters because the observers
 * read recentOrder and productsAdapter. LiveData observers only run once the view lifecycle is
 * started, which is after onViewCreated returns.
 */
package com.seltatix.apps.stock.views.order.recent

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import com.seltatix.apps.stock.views.order.favorites.FavoriteHelper
import com.seltatix.apps.stock.views.order.favorites.FavoriteNavigation
import com.seltatix.apps.stock.views.order.favorites.FavoriteState
import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel

import favorites.ui.OrderListAdapter
import favorites.ui.OrderProductsAdapter
import com.seltatix.apiFavorite.models.SavedProduct
import app.checkout.payment.CartSource
import app.checkout.payment.OrderAddViewModel
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.databinding2.FragmentRecentOrderDetailsBinding
import delivery.DeliveryMode2
import app.dialogs2.LoadingDialog
import app.checkout.order.canReorder
import app.checkout.order.formatReadyTime
import app.checkout.order.addressMultiline
import app.checkout.order.getDeliveryLocation
import app.checkout.order.getDeliveryModeLabel
import app.checkout.order.getRecentOrderItems
import app.checkout.order.isDelivery
import app.checkout.order.isOrderActive
import app.ui.tooltip.SiftFragment
import app.orders.recent.RecentOrderDetailsFragmentArgs
import app.parcel.ModelSerializer
import utils.DialerLauncher
import utils.MapLauncher
import messages.MessageDisplay

/**
 * Shows the details of a recent order.
 */
class RecentOrderDetailsFragment : SiftFragment() {

    /**
     * Fixed identifier handed to the SiftFragment base class for this screen.
     */
    override fun getSiftAccountId(): String = "OrderDetails"

    /**
     * Generated navigation arguments; its recentOrder value is the serialized order that
     * onViewCreated decodes.
     */
    private val argumentsViewModel : RecentOrderDetailsFragmentArgs by  navArgs<RecentOrderDetailsFragmentArgs>()

    /**
     * Scoped to the activity, so its basket state and events are shared with other fragments of
     * the same activity and outlive this fragment.
     */
    private val recentOrdersViewModel: OrderAddViewModel by activityViewModels()

    /**
     * Also activity-scoped; its saved favorites list and order-to-favorite map are the source for
     * the heart state in the product list.
     */
    private val favoritesViewModel : FavoritesViewModel by activityViewModels()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state. The result code is ignored, so favorites are
     * refreshed whether the add-favorite screen saved something or was cancelled.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        // Reload favorites when the add-favorite screen is closed
        favoritesViewModel.refreshData(true)
    }


    /**
     * Assigned in onViewCreated and read later by the favorite-button observer to rebuild the
     * mapping for this order.
     */
    private lateinit var recentOrder: RecentOrder

    private lateinit var binding: FragmentRecentOrderDetailsBinding

    /**
     * Created in bindRecentOrder; the list toggle and the favorites map observer both write into
     * this same instance.
     */
    private lateinit var productsAdapter: OrderProductsAdapter

    /**
     * Returns at most the first element: 3 products give subList(0, 1), 1 product gives subList(0,
     * 1), and an empty list gives subList(0, 0), which is empty.
     */
    private fun firstProductOnly(products: List<OrderProduct>)
        = products.subList(0, if (products.size > 1) 1 else products.size)

    private fun observeViewModels() {
        // Observe loading state to show/hide loading dialog
        recentOrdersViewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // The dialog is shown with an empty message, so only the loading indicator
                // appears.
                LoadingDialog.showFor(requireActivity(), "")
            } else {
                LoadingDialog.dismissCurrent()
            }
        }

        // Observe navigation and user feedback events
        recentOrdersViewModel.favoriteItemsLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { navigation ->
                when (navigation) {
                    // Events are unwrapped with getContentIfNotHandled, so each navigation or
                    // bubble fires once even if the observer is re-attached after a configuration
                    // change.
                    FavoriteNavigation.OpenBasket ->
                        findNavController().navigate(R.id.nav_action_global_open_basket)
                    is FavoriteNavigation.ProductAdded -> {
                        // For a quantity of 3 the bubble shows the formatted string built from the
                        // product name and 3; for a quantity of 1 it shows only the name.
                        if (navigation.info.quantity > 1) {
                            binding.productAddedBubble.showProduct(
                                getString(
                                    R.string.menu_animation_multiple_quantity_format,
                                    navigation.info.productName,
                                    navigation.info.quantity
                                )
                            )
                        } else {
                            binding.productAddedBubble.showProduct(navigation.info.productName)
                        }
                    }
                    is FavoriteNavigation.Failure -> showFavoritesInfo()
                    is FavoriteNavigation.ShowProductNames -> showUnavailableProducts(navigation.products)
                    // An Empty event is consumed without any visible effect.
                    FavoriteNavigation.Empty -> {}
                }
            }
        }

        // Observe favorite action results (e.g., add/remove status)
        favoritesViewModel.productStateLive.observe(viewLifecycleOwner) { event ->
            when (val state = event.getContentIfNotHandled()) {
                is FavoriteState.ErrorState -> FavoriteHelper.showActionError(activity, state.action)
                is FavoriteState.FavoriteButtonState -> {
                    // Works on a mutable copy of the current saved favorites: it adds the newly
                    // saved product or removes every entry whose id matches the removed one, then
                    // recomputes the order mapping from that copy. If savedFavoritesLive holds no
                    // value yet, nothing is recomputed.
                    favoritesViewModel.savedFavoritesLive.value?.toMutableList()?.let { products ->
                        if (state.isFavoriteEnabled) {
                            state.savedProduct?.let { products.add(it) }
                        } else {
                            products.removeIf { it.id == state.removedProductId }
                        }
                        favoritesViewModel.mapRecentOrderToFavorites(recentOrder, products)
                    }
                }
                else -> {}
            }
        }
        // Observe recent order map
        favoritesViewModel.recentOrderMapLive.observe(viewLifecycleOwner) { favoritesMap ->
            productsAdapter.setSavedProductsByOrder(favoritesMap.filterValues { it != null } as Map<OrderProduct, SavedProduct>)
        }
    }

    /**
     * Of these callbacks, a product click saves it as a favorite, an id click adds that favorite
     * to the basket, a product add puts one product in the basket with CartSource.RECENTS, and
     * onReorderClicked opens the add-favorite screen. The other three callbacks do nothing here.
     */
    private fun createProductListener() : OrderListAdapter.OrderListener {
        return object : OrderListAdapter.OrderListener {
            override fun onProductClicked(
                favoriteItemName: String,
                product: OrderProduct
            ) {
                favoritesViewModel.saveOrderProduct(favoriteItemName, product)
            }

            override fun onReorderFavorite(
                products: List<OrderProduct>,
                store: Store?
            ) {}

            override fun onFavoriteOrderClicked(
                favoriteOrder: FavoriteOrder
            ) {}

            override fun onRecentOrderClicked(
                recentOrder: RecentOrder
            ) {}

            override fun onOrderIdClicked(favoriteId: String) {
                favoritesViewModel.addFavoriteToBasket(favoriteId)
            }

            override fun onProductAddClicked(product: OrderProduct) {
                recentOrdersViewModel.addOrderProductToBasket(product, CartSource.RECENTS)
            }

            override fun onReorderClicked(recentOrder: RecentOrder) {
                onAddToFavoritesClick(recentOrder)
            }

        }
    }

    /**
     * The dialog uses childFragmentManager, so it belongs to this fragment rather than to the
     * activity.
     */
    private fun showFavoritesInfo() {
        FavoriteHelper.showSingleItemUnavailableDialog(
            childFragmentManager,
            resources
        )
    }

    /**
     * Receives the names of the products that could not be added and shows them all in one dialog.
     */
    private fun showUnavailableProducts(unavailableProducts: List<String>) {
        FavoriteHelper.showManyItemsUnavailableDialog(unavailableProducts,
            childFragmentManager,
            resources)
    }

    /**
     * The dashboard observer is added in onCreate so that it sees this fragment's lifecycle from
     * the start. It sets a text title, a back icon and the cart icon, and hides the bottom bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Apply common dashboard configuration for this fragment
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this,
                DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.order_details),
                    navigationIconType = DashboardConfig.NavigationIconType.BACK,
                    hasCartIcon = true,
                    hasBottomBar = false
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRecentOrderDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModels()

        // The cast throws ClassCastException if the decoded object is not a RecentOrder.
        val order = ModelSerializer.deserialize(argumentsViewModel.recentOrder) as RecentOrder

        recentOrder = order

        bindRecentOrder(order)

        // Requests the order-to-favorites mapping; the result arrives through the
        // recentOrderMapLive observer registered above.
        favoritesViewModel.mapRecentOrderToFavorites(order)
    }

    private fun bindRecentOrder(recentOrder: RecentOrder) {
        val layout = binding.alleVexLayout
        // Set order title
        layout.itemPDPOrderTitle.text = recentOrder.getDeliveryLocation()

        // Get products list
        val productsList = recentOrder.getRecentOrderItems()
        val recyclerView = layout.itemPDPProductsRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // The adapter starts collapsed, showing only the first product, and gets the current store
        // id from the favorites view model.
        productsAdapter =
            OrderProductsAdapter(
                firstProductOnly(productsList),
                createProductListener(),
                true,
                childFragmentManager,
                favoritesViewModel.getStoreId()
            )
        recyclerView.adapter = productsAdapter

        // Show/Hide "more items" text and "View all items" button based on products count
        if (productsList.size > 1) {
            layout.itemPDPOrderViewAllItems.visibility = View.VISIBLE
            layout.itemPDPOrderDivider2.visibility = View.VISIBLE
            // With 4 products the "more items" text is formatted with 3. If the fragment has no
            // context, the text is set to null.
            layout.itemPDPOrderMoreItems.text =
                context?.getString(R.string.fav_more_items)?.let {
                    String.format(
                        it,
                        productsList.size - 1
                    )
                }
            // Underline the "View all items" text
            layout.itemPDPOrderViewAllItems.paintFlags = layout.itemPDPOrderViewAllItems.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // Set the click listener for "View all items"
            layout.itemPDPOrderViewAllItems.setOnClickListener {
                // Expanded or collapsed is read from the adapter's item count rather than stored.
                // With 4 products, a count of 1 means collapsed, so the tap shows all 4; the next
                // tap sees 4, which equals the list size, and collapses back to one.
                val adapter = layout.itemPDPProductsRecyclerView.adapter
                val adapterItemCount = adapter?.itemCount

                if (adapterItemCount != null && adapterItemCount == productsList.size) {
                    // Show only the first product
                    layout.itemPDPOrderViewAllItems.text = context?.getString(R.string.fav_view_all_items)
                    layout.itemPDPOrderMoreItems.visibility = View.VISIBLE
                    productsAdapter.setProducts(firstProductOnly(productsList))
                } else {
                    // Show all products
                    layout.itemPDPOrderViewAllItems.text = context?.getString(R.string.fav_view_less_items)
                    layout.itemPDPOrderMoreItems.visibility = View.GONE
                    productsAdapter.setProducts(productsList)
                }
            }
        } else {
            layout.itemPDPOrderViewAllItems.visibility = View.GONE
            layout.itemPDPOrderMoreItems.visibility = View.GONE
            layout.itemPDPOrderDivider2.visibility = View.GONE
        }

        // Set order status styling
        layout.itemPDPOrderStatusLabel.apply {
            visibility = View.VISIBLE
            text = recentOrder.status

            backgroundTintList = ColorStateList.valueOf(
                context.getColor(
                    when {
                        // Precedence is canReorder first, then active, then everything else: a
                        // reorderable order is always tinted as completed, even if it would also
                        // count as active.
                        recentOrder.canReorder -> R.color.status_completed
                        recentOrder.isOrderActive() -> R.color.palette_almost_red
                        else -> R.color.palette_tangerine_yellow
                    }
                )
            )

            // White text goes with the two darker tints; the yellow tint gets black text.
            setTextColor(
                context.getColor(
                    if (recentOrder.canReorder || recentOrder.isOrderActive()) R.color.white else R.color.palette_text_black
                )
            )
        }

        // Setup icons and click listeners
        layout.itemPDPOrderFavIcon.apply {
            // The heart is always set to the empty icon here; tapping it opens the add-favorite
            // screen for the whole order.
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_recent_favorite_empty
                )
            )
            setOnClickListener {
                onAddToFavoritesClick(recentOrder)
            }
        }

        // Adds every item of the order to the basket in one call, tagged as coming from recents.
        layout.itemPDPOrderAddToCart.setOnClickListener {
            onReorderClick(recentOrder)
        }

        layout.itemOrderDetailsLayout.visibility = View.VISIBLE

        // Delivery orders show the city and zip code of the delivery address; pickup orders show
        // the store's multi-line address.
        val formattedAddress = if (recentOrder.isDelivery) {
            context?.getString(
                R.string.order_details_delivery_address_format,
                recentOrder.deliveryAddress.city,
                recentOrder.deliveryAddress.zipCode
            )
        } else {
            recentOrder.store.addressMultiline
        }
        layout.itemOrderDetailsAddress.text = formattedAddress

        layout.itemOrderDetailsCallStoreBtn.apply {
            // The button shows the raw store phone; validity is only checked when it is tapped.
            text = recentOrder.store.phone
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                onCallStoreClick(recentOrder)
            }

        }

        // Delivery orders hide both the location icon and the directions button, since directions
        // point to the store.
        layout.itemOrderDetailsLocationIcon.visibility = if (recentOrder.isDelivery) View.GONE else View.VISIBLE

        layout.itemOrderDetailsGetDirectionBtn.apply {
            visibility = if (recentOrder.isDelivery) View.GONE else View.VISIBLE
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                onDirectionsClick(recentOrder)
            }
        }

        layout.itemOrderDetailsType.text = context?.let {
            // The stored delivery mode is mapped through DeliveryMode2.from to a localized label;
            // with no context the text is null.
            DeliveryMode2.from(recentOrder.deliveryMode).deliveryModeType.getDeliveryModeLabel(
                it.resources
            )
        }

        layout.itemOrderDetailsStatus.text = recentOrder.status

        layout.itemOrderDetailsTime.text = recentOrder.formatReadyTime()
    }

    private fun onReorderClick(order: RecentOrder) {
        // Uses the same item list that the product list displays, not the collapsed subset.
        val items = order.getRecentOrderItems()

        recentOrdersViewModel.addOrderProductsToBasket(items, CartSource.RECENTS)
    }

    private fun onAddToFavoritesClick(order: RecentOrder) {
        // Opens the add-favorite screen for this order; when it closes, resultLauncher refreshes
        // the favorites.
        val intent = AddFavoriteOrderActivity.createIntent(requireContext(), null, order)
        resultLauncher.launch(intent)
    }

    private fun onCallStoreClick(order: RecentOrder) {
        val phone = order.store.phone
        // A null or empty phone shows an error message and returns before the dialer is launched.
        if (phone.isNullOrEmpty()) {
            MessageDisplay.show(
                requireActivity(),
                getString(R.string.phoneUnableToCall),
                getString(R.string.phoneInvalidNumber)
            )
            return
        }

        // Dial the phone number
        DialerLauncher.dial(requireActivity(), phone)
    }

    private fun onDirectionsClick(order: RecentOrder) {
        val store = order.store
        // Opens a map at the store's coordinates, labelled with the store name.
        MapLauncher.openMap(
            requireActivity(),
            store.latitude,
            store.longitude,
            store.name
        )
    }

}
