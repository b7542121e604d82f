/*
 * Shows a favorites tab with two sections, favorite orders and saved favorite items, each listing
 * at most two entries, plus an empty-state panel driven by the user's state. LiveData from the
 * activity-scoped favorites view model feeds bindAlleVex and bindFavoriteItems, which toggle each
 * section's group and fill its recycler. Taps on rows pass products or orders to the cart view
 * model or the favorites view model, some after a confirmation dialog. setUpAlleVexList must
 * install the order adapter before observeViewModel registers observers. onResume re-applies
 * section visibility only for logged-in users.
 */
package com.seltatix.apps.stock.views.order.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.order.menu.NavMenuDirections
import com.seltatix.toolkit.views.EmptyStateView
import app.checkout.payment.CartSource
import app.checkout.payment.OrderAddViewModel
import app.databinding2.FavoriteTabBinding
import app.allevex.HiltBaseFragment
import app.allevex.UserState
import favorites.ui.OrderListAdapter
import favorites.ui.SavedProductsAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import common.Resource
import kotlin.math.min

class FavoritesFragment : HiltBaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FavoriteTabBinding
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    private val cartViewModel: OrderAddViewModel by activityViewModels()

    /**
     * Returns a subList view backed by the given list, not a copy: 5 items give indices 0 and 1, 1
     * item gives just that item, and an empty list gives an empty list.
     */
    private fun firstTwoItems(products: List<SavedProduct>): List<SavedProduct> {
        return products.subList(0, min(products.size, 2))
    }

    private val favoritesViewModel: FavoritesViewModel by activityViewModels()

    /**
     * Called with a reversed view in bindAlleVex, so it ends up picking the last two orders of the
     * original list.
     */
    private fun firstTwoOrders(products: List<FavoriteOrder>): List<FavoriteOrder> {
        return products.subList(0, min(products.size, 2))
    }

    private fun reloadFavorites() {
        favoritesViewModel.navigateToMenuScreen()
    }

    override fun getSiftAccountId(): String = "Favorite"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FavoriteTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Guests skip the refresh, so their section groups keep whatever visibility they already
        // have.
        if (isUserLoggedIn()){
            updateAlleVexVisibility()
            updateFavoriteItemsVisibility()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel(); bindAlleVex casts the recycler's adapter to
        // OrderListAdapter and fails if none is set.
        setUpAlleVexList()
        observeViewModel()
        binding.favoriteItemsViewAll.setOnClickListener { navigateToFavoriteItemsViewAll(it) }
        binding.alleVexViewAll.setOnClickListener { navigateToAlleVexViewAll(it) }

        // Runs in the view's lifecycle scope, so collection ends when the view is destroyed;
        // collectLatest cancels an unfinished render if a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            favoritesViewModel.userStateFlow.collectLatest { state ->
                renderStatus(state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted items are not used here; each emission is only logged.
            favoritesViewModel.alleVexFlow.collectLatest { items ->
                Logger.log("Recent flow updated")
            }
        }
    }

    private fun updateAlleVexVisibility() {
        val alleVex = favoritesViewModel.alleVexLive.value

        // A null or empty list hides the whole section. Because the list shows at most two orders,
        // "View all" appears only when there are more: 3 orders show it, 2 orders hide it.
        if (alleVex.isNullOrEmpty()){
            binding.groupFavoriteOrder.visibility = View.GONE
        }else{
            binding.groupFavoriteOrder.visibility = View.VISIBLE
            binding.alleVexViewAll.visibility = if (alleVex.size > 2) View.VISIBLE else View.GONE
        }
    }

    private fun updateFavoriteItemsVisibility() {
        val favoriteItems = favoritesViewModel.savedFavoritesLive.value
        // Same rule as the orders section: null or empty hides the group, and "View all" is shown
        // only above two items.
        if (favoriteItems.isNullOrEmpty()){
            binding.groupFavoriteItem.visibility = View.GONE
        }else{
            binding.groupFavoriteItem.visibility = View.VISIBLE
            binding.favoriteItemsViewAll.visibility = if (favoriteItems.size > 2) View.VISIBLE else View.GONE
        }
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and are
        // registered again on each new view.
        favoritesViewModel.alleVexLive.observe(viewLifecycleOwner)
        { bindAlleVex(it) }
        favoritesViewModel.savedFavoritesLive.observe(viewLifecycleOwner) {
            bindFavoriteItems(it)
        }
        favoritesViewModel.productStateLive.observe(viewLifecycleOwner) {
            handleNavigationEvent(it)
        }
        cartViewModel.basketMessageLive.observe(viewLifecycleOwner) { text ->
            showHeaderText(text)
        }
    }

    private fun showDeleteDialog(favoriteId : String, pos : Int){
        // Confirming the dialog runs deleteFavorite with the tapped id and row position.
        RemoveOrderDialog.FACTORY.create{
            deleteFavorite(favoriteId, pos)
        }.show(childFragmentManager,DIALOG_DELETE_FAVORITE)
    }

    private fun bindFavoriteItems(products: List<SavedProduct>) {
        updateFavoriteItemsVisibility()
        // An empty list leaves the previous adapter in the recycler, but the group is already
        // hidden by the visibility update above.
        if (products.isNotEmpty()) {
            binding.favoriteItemsRecycler.layoutManager = LinearLayoutManager(binding.favoriteItemsRecycler.context, RecyclerView.VERTICAL, false)
            // A new adapter is built on every emission; the first callback handles deletes and the
            // trailing lambda adds the tapped item to the cart.
            binding.favoriteItemsRecycler.adapter = SavedProductsAdapter(
                requireContext(),
                firstTwoItems(products), { favoriteId,pos -> showDeleteDialog(favoriteId,pos)}) { requestedSavedProduct ->
                addSavedProductToCart(requestedSavedProduct)
            }
        }
    }

    private fun deleteFavorite(favoriteId: String, position: Int) {
        // Passes the id and row position unchanged to favoritesViewModel.addFavoriteToBasket.
        favoritesViewModel.addFavoriteToBasket(favoriteId,position)
    }

    private fun addSavedProductToCart(savedProduct: SavedProduct) {
        cartViewModel.addFavoriteToBasket(savedProduct)
    }

    /**
     * Only an ErrorState not yet handled shows a dialog; every other state and null data are ignored.
     */
    private fun handleNavigationEvent(productState: Resource<FavoriteState>) {
        val data = productState.getContentIfNotHandled()
        when(data){
            is FavoriteState.ErrorState ->{
                FavoriteDialogs.showActionError(activity,data.action)
            }
            else -> {}
        }
    }

    private fun showHeaderText(text: String) {
        // An empty message hides the whole banner; any other text shows it.
        binding.customerFacingMessage.root.isGone = text.isEmpty()
        binding.customerFacingMessage.customerFacingMessage.text = text
    }

    private fun bindAlleVex(orders: List<FavoriteOrder>) {
        updateAlleVexVisibility()
        if (orders.isNotEmpty()) {
            // The cast needs the adapter that setUpAlleVexList installs, so that setup has
            // to run before observeViewModel.
            val adapter = binding.alleVexRecycler.adapter as OrderListAdapter
            // asReversed gives a reversed view without copying, so [A, B, C] becomes [C, B, A] and
            // the adapter receives [C, B].
            adapter.setAlleVex(firstTwoOrders(orders.asReversed()), favoritesViewModel.getStoreId())
        }
    }

    private fun setUpAlleVexList() {
        val orderListAdapter = OrderListAdapter(requireContext(), OrderListAdapter.OrderType.FavoriteOrder)
        orderListAdapter.setListener(object : OrderListAdapter.OrderListener {
            override fun onOrderIdClicked(favoriteId: String) {
            }

            override fun onProductClicked(favoriteItemName: String, product: OrderProduct) {
            }

            override fun onProductAddClicked(product: OrderProduct) {
                // The product is added only if it belongs to a favorite order currently held in
                // alleVexLive; otherwise the tap does nothing.
                favoritesViewModel.alleVexLive.value?.find {
                    it.orderProducts.contains(product)
                }?.let {
                    cartViewModel.addOrderProductToBasket(product, CartSource.FAVORITES)
                }
            }


            // Adds the whole product list to the cart; the store argument is not used.
            override fun onReorderFavorite(products: List<OrderProduct>, store: Store?) {
                cartViewModel.addOrderProductsToBasket(products, CartSource.FAVORITES)
            }

            override fun onReorderClicked(recentOrder: RecentOrder) {
            }

            override fun onFavoriteOrderClicked(favoriteOrder: FavoriteOrder) {
                // The order is passed to favoritesViewModel.addFavoriteOrderToBasket only after
                // the user confirms the dialog.
                FavoriteDialogs.showRemoveOrderDialog(childFragmentManager, resources) {
                    favoritesViewModel.addFavoriteOrderToBasket(favoriteOrder)
                }
            }


            override fun onRecentOrderClicked(recentOrder: RecentOrder) {
            }
        })

        // Setting this adapter is what lets the cast in bindAlleVex succeed.
        binding.alleVexRecycler.layoutManager = LinearLayoutManager(binding.alleVexRecycler.context, RecyclerView.VERTICAL, false)
        binding.alleVexRecycler.adapter = orderListAdapter

    }

    private fun refreshFavoriteItems() {
        favoritesViewModel.navigateToOrderScreen()
    }

    private fun refreshAlleVex() {
        favoritesViewModel.navigateToCheckoutScreen()
    }

    private fun navigateToAlleVexViewAll(view: View?) {
        // The string argument tells the shared view-all destination that it is opened from the
        // favorite orders section.
        findNavController().navigate(NavMenuDirections.actionNavMenuToNavFavoriteViewAll("FAVORITE_ORDER"))
    }

    private fun navigateToFavoriteItemsViewAll(view: View?) {
        // Same destination as the orders section, opened here with the "FAVORITE_ITEM" argument.
        findNavController().navigate(NavMenuDirections.actionNavMenuToNavFavoriteViewAll("FAVORITE_ITEM"))
    }

    private fun isUserLoggedIn(): Boolean {
        return DrabeLioApplication.isLoggedIn()
    }

    private fun renderStatus(state: UserState) {
        // The panel is reconfigured in full on each state. User_Empty sets the secondary and
        // tertiary buttons to null, so buttons left from an earlier Guest render do not stay on
        // screen.
        when (state) {
            UserState.User_Empty -> {
                binding.emptyState.setDescription(getString(R.string.no_favorites_menu_description_logged_user))
                binding.emptyState.setPrimaryCta(
                    EmptyStateView.CtaData(
                        text = getString(R.string.no_favorites_menu_cta_text),
                        action = { onEmptyStateCtaClicked() }
                    )
                )
                binding.emptyState.setSecondaryCta(null)
                binding.emptyState.setTertiaryCta(null)
                binding.emptyState.clearBackground()
                binding.emptyState.visibility = View.VISIBLE
            }
            // A user with favorites sees only the lists, so the panel is hidden.
            UserState.User_Not_Empty -> binding.emptyState.isVisible = false
            // Guests get three buttons, each mapped to a different view model call through the
            // onGuest handlers below.
            UserState.Guest -> {
                binding.emptyState.setDescription(getString(R.string.no_favorites_description_not_logged_user))
                binding.emptyState.setPrimaryCta(
                    EmptyStateView.CtaData(
                        text = getString(R.string.no_favorites_secondary_cta_text_not_logged_user),
                        action = { onGuestPrimaryCtaClicked() }
                    )
                )
                binding.emptyState.setSecondaryCta(
                    EmptyStateView.CtaData(
                        text = getString(R.string.no_favorites_cta_text_not_logged_user),
                        action = { onGuestSecondaryCtaClicked() }
                    )
                )
                binding.emptyState.setTertiaryCta(
                    EmptyStateView.CtaData(
                        text = getString(R.string.no_favorites_menu_cta_text),
                        action = { onGuestTertiaryCtaClicked() }
                    )
                )
                binding.emptyState.clearBackground()
                binding.emptyState.visibility = View.VISIBLE
            }
        }

    }

    private fun onEmptyStateCtaClicked() {
        // Both the logged-in empty button and the guest tertiary button end in reloadFavorites,
        // which calls navigateToMenuScreen.
        reloadFavorites()
    }

    private fun onGuestPrimaryCtaClicked() {
        // Guest primary button goes through refreshAlleVex, which calls navigateToCheckoutScreen.
        refreshAlleVex()
    }

    private fun onGuestSecondaryCtaClicked() {
        // Guest secondary button goes through refreshFavoriteItems, which calls
        // navigateToOrderScreen.
        refreshFavoriteItems()
    }

    private fun onGuestTertiaryCtaClicked() {
        reloadFavorites()
    }

    companion object {
        /**
         * Fragment tag under which the delete confirmation dialog is shown in
         * childFragmentManager.
         */
        private const val DIALOG_DELETE_FAVORITE = "delete_favorite_modal"
    }
}
