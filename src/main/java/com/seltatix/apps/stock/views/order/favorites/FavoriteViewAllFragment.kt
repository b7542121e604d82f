/*
 * Shows a full list of either favorite orders or favorite items, chosen by the favoriteType
 * navigation argument, and lets the user add them to the basket. Both view models are scoped to
 * the host activity, so their state is shared with other fragments there. FavoritesViewModel
 * supplies the lists and a loading flag, while OrderAddViewModel performs basket additions and
 * emits navigation events. onCreate sets up the toolbar, onCreateView inflates the binding, and
 * onViewCreated starts the shared observers before wiring the list for the chosen type.
 */
package com.seltatix.apps.stock.views.order.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.payment.CartSource
import app.checkout.payment.OrderAddViewModel
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.databinding2.FragmentFavoriteViewAllBinding
import app.dialogs2.LoadingDialog
import app.allevex.FavoriteViewAllFragmentArgs
import app.allevex.HiltFavoriteViewAllFragmentBase
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apiFavorite.models.SavedProduct
import favorites.ui.OrderListAdapter
import favorites.ui.SavedProductsAdapter

class FavoriteViewAllFragment : HiltFavoriteViewAllFragmentBase() {
    override fun getSiftAccountId(): String = "FavoriteViewAll"

    /**
     * Assigned in onCreateView; the observers that use it are tied to viewLifecycleOwner, so they
     * only run after it is set.
     */
    private lateinit var binding: FragmentFavoriteViewAllBinding
    private val viewModel: FavoritesViewModel by activityViewModels()
    private val orderAddViewModel: OrderAddViewModel by activityViewModels()
    private val args: FavoriteViewAllFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title needs navArgs, which reads the fragment's arguments, so it is computed here
        // rather than at construction.
        lifecycle.addObserver(
            FragmentDashboardObserver(
                this,
                DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = favoriteTitle(),
                    navigationIconType = DashboardConfig.NavigationIconType.BACK,
                    hasCartIcon = true
                )
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteViewAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        // Any other favoriteType leaves the recycler without an adapter and, through
        // favoriteTitle, gives an empty title.
        when (args.favoriteType) {
            "FAVORITE_ORDER" -> setupAlleVex()
            "FAVORITE_ITEM" -> observeFavoriteItems()
        }
    }

    /**
     * Must match the strings in onViewCreated; an unknown type yields an empty title.
     */
    private fun favoriteTitle() =
        when (args.favoriteType) {
            "FAVORITE_ORDER" -> getString(R.string.favorite_orders_title)
            "FAVORITE_ITEM" -> getString(R.string.favorite_items_title)
            else -> ""
        }

    /**
     * Builds one adapter and listener for favorite orders; only the favorite-order, product-add
     * and reorder callbacks do anything, while the others are left empty.
     */
    private fun setupAlleVex() {
        val orderListAdapter = OrderListAdapter(requireContext(), OrderListAdapter.OrderType.FavoriteOrder)
        orderListAdapter.setListener(object : OrderListAdapter.OrderListener {
            override fun onRecentOrderClicked(recentOrder: RecentOrder) {}

            override fun onFavoriteOrderClicked(favoriteOrder: FavoriteOrder) {
                FavoriteDialogs.showRemoveOrderDialog(childFragmentManager, resources) {
                    viewModel.addFavoriteOrderToBasket(favoriteOrder)
                }
            }

            override fun onOrderIdClicked(orderId: String) {}
            override fun onProductAddClicked(orderProduct: OrderProduct) {
                // The product is added only if one of the currently loaded orders contains it; if
                // alleVexLive has no value yet or no order matches, the tap does nothing.
                viewModel.alleVexLive.value
                    ?.firstOrNull { it.orderProducts.contains(orderProduct) }
                    ?.let {
                        orderAddViewModel.addOrderProductToBasket(orderProduct, CartSource.FAVORITES)
                    }
            }

            override fun onProductClicked(orderId: String, orderProduct: OrderProduct) {}
            override fun onReorderClicked(recentOrder: RecentOrder) {}
            override fun onReorderFavorite(
                orderProducts: List<OrderProduct>,
                store: Store?
            ) {
                // The store argument is not used; every product in the list is added, tagged with
                // the FAVORITES source.
                orderAddViewModel.addOrderProductsToBasket(orderProducts, CartSource.FAVORITES)
            }

        })

        binding.favoritesViewAllRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter is attached again on each emission, and orders are passed as a reversed
        // view, so [A, B, C] is displayed as C, B, A.
        viewModel.alleVexLive.observe(viewLifecycleOwner) { orders ->
            binding.favoritesViewAllRecycler.adapter = orderListAdapter
            orderListAdapter.setAlleVex(orders.asReversed(), viewModel.getStoreId())
        }
    }


    /**
     * An empty list hides the recycler but keeps the old adapter; each non-empty emission builds a
     * new layout manager and adapter.
     */
    private fun observeFavoriteItems() {
        viewModel.savedFavoritesLive.observe(viewLifecycleOwner) { savedProducts ->
            if (savedProducts.isEmpty()) {
                binding.favoritesViewAllRecycler.visibility = View.GONE
            } else {
                binding.favoritesViewAllRecycler.let { recyclerView ->
                    recyclerView.visibility = View.VISIBLE
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
                    // The first callback receives a favorite id and position and shows a
                    // confirmation dialog tagged "delete_favorite_modal", which passes both on to
                    // viewModel when confirmed. The second callback adds the tapped product
                    // straight to the basket.
                    recyclerView.adapter = SavedProductsAdapter(
                        requireContext(),
                        savedProducts,
                        { favoriteId: String, position: Int ->
                            RemoveOrderDialog.FACTORY.create(
                                { viewModel.addFavoriteToBasket(favoriteId, position) }
                            ).show(childFragmentManager, "delete_favorite_modal")
                        },
                        { savedProduct: SavedProduct -> orderAddViewModel.addFavoriteToBasket(savedProduct) }
                    )
                }
            }
        }

        // Only ErrorState payloads show a dialog; every other state is ignored here.
        viewModel.productStateLive.observe(viewLifecycleOwner) { stateEvent ->
            (stateEvent.data as? FavoriteState.ErrorState)?.let { errorState ->
                FavoriteDialogs.showActionError(activity, errorState.action)
            }
        }
    }

    /**
     * Both loading flags drive the same LoadingDialog, so a false from either view model dismisses
     * the current dialog.
     */
    private fun observeViewModels() {
        orderAddViewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) LoadingDialog.showFor(requireActivity(), "") else LoadingDialog.dismissCurrent()
        }
        // Each event is unwrapped with getContentIfNotHandled, and a null result is skipped.
        orderAddViewModel.favoriteItemsLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { navigation ->
                when (navigation) {
                    is FavoriteNavigation.ProductAdded -> {
                        // A quantity above 1 uses the multi-quantity format, so quantity 3 shows
                        // the name together with 3. Otherwise only the name is shown.
                        if (navigation.info.quantity > 1)
                            binding.productAddedBubble.showProduct(
                                getString(
                                    R.string.menu_animation_multiple_quantity_format,
                                    navigation.info.productName,
                                    navigation.info.quantity
                                )
                            )
                        else
                            binding.productAddedBubble.showProduct(navigation.info.productName)
                    }

                    is FavoriteNavigation.OpenBasket -> {
                        // Uses a global action, so the basket can be opened without a
                        // destination-specific route from this screen.
                        findNavController().navigate(R.id.nav_action_global_open_basket)
                    }

                    is FavoriteNavigation.Failure -> {
                        FavoriteDialogs.showSingleItemUnavailableDialog(childFragmentManager, resources)
                    }

                    is FavoriteNavigation.ShowProductNames -> {
                        FavoriteDialogs.showManyItemsUnavailableDialog(
                            navigation.products, childFragmentManager, resources
                        )
                    }

                    // Everything was added: nothing more to show.
                    is FavoriteNavigation.Empty -> {}
                }
            }
        }

        viewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) LoadingDialog.showFor(requireActivity(), "") else LoadingDialog.dismissCurrent()
        }
    }
}
