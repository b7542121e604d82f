/*
 * Shows the signed-in user's recent orders as a vertical list inside a tab, and lets the user
 * reorder, add single products to the basket, open an order's details or save an order through a
 * separate activity. Data comes from two activity-scoped view models: FavoritesViewModel supplies
 * recent orders, the user state and navigation, and OrderAddViewModel takes basket additions and
 * publishes a basket message. List visibility follows recentOrdersLive while the empty-state view
 * follows alleVexFlow. The binding must exist from onCreateView before onViewCreated wires the
 * adapter and observers to the view lifecycle.
 */
package app.orders.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity
import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel
import com.seltatix.apps.stock.views.order.menu.NavMenuDirections
import com.seltatix.toolkit.views.EmptyStateView
import com.quavalor.texasroadhouse.R
import app.checkout.payment.CartSource
import app.checkout.payment.OrderAddViewModel
import app.databinding2.FragmentRecentTabBinding
import app.allevex.UserState
import app.parcel.ModelSerializer
import app.ui.tooltip.SiftFragment
import favorites.ui.OrderListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment that displays a list of recent Orders
 */
class RecentOrdersFragment : SiftFragment() {
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRecentTabBinding
    /**
     * Returned unchanged by getSiftAccountId.
     */
    private val tabTitle = "Recent"

    /**
     * Scoped to the hosting activity, so fragments of the same activity that ask for this type get
     * the same instance, and its state outlives this fragment's view.
     */
    private val ordersViewModel by activityViewModels<FavoritesViewModel>()
    private val recentsViewModel by activityViewModels<OrderAddViewModel>()

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(
        StartActivityForResult()
    ) {
        // The result code and data are ignored, so orders are refreshed even when the launched
        // activity is cancelled.
        ordersViewModel.refreshData(true)
    }

    override fun getSiftAccountId(): String {
        return tabTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentRecentTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built each time the view is created, so it never outlives the
        // RecyclerView it is attached to.
        val adapter = OrderListAdapter(requireContext(), OrderListAdapter.OrderType.RecentOrder)
        adapter.setListener(object : OrderListAdapter.OrderListener {

            override fun onOrderIdClicked(favoriteId: String) {

            }

            override fun onFavoriteOrderClicked(favoriteOrder: FavoriteOrder) {

            }

            override fun onReorderFavorite(products: List<OrderProduct>, store: Store?) {
                // All products of the order are added in one call, tagged with CartSource.RECENTS
                // so the basket knows where they came from.
                recentsViewModel.addOrderProductsToBasket(products, CartSource.RECENTS)
            }

            override fun onRecentOrderClicked(recentOrder: RecentOrder) {
                // The order is serialized to a navigation argument, so the details screen receives
                // a copy of it, not this object.
                val direction =
                    NavMenuDirections.actionNavMenuToRecentOrderDetails(ModelSerializer.serialize(recentOrder))
                findNavController().navigate(direction)
            }

            override fun onProductAddClicked(product: OrderProduct) {
                recentsViewModel.addOrderProductToBasket(product, CartSource.RECENTS)
            }

            override fun onReorderClicked(recentOrder: RecentOrder) {
                // The second argument is passed as null and the recent order as the third. When
                // that activity returns, resultLauncher triggers a refresh.
                val intent =
                    AddFavoriteOrderActivity.createIntent(requireContext(), null, recentOrder)
                resultLauncher.launch(intent)
            }

            override fun onProductClicked(favoriteItemName: String, product: OrderProduct) {
            }
        })

        binding.recentsTabRecyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }

        // The list is shown only when orders exist and the user is logged in. The empty state is
        // driven separately by alleVexFlow, so the two views are toggled independently.
        ordersViewModel.recentOrdersLive.observe(viewLifecycleOwner) { alleVex ->
            if (alleVex.isNotEmpty() && DrabeLioApplication.isLoggedIn()) {
                // The store id is read again on every emission, so the adapter always gets the
                // current value.
                adapter.setRecentOrders(alleVex, ordersViewModel.getStoreId())
                binding.recentsTabRecyclerView.isVisible = true
            } else {
                binding.recentsTabRecyclerView.isVisible = false
            }
        }

        // Collection is bound to the view lifecycle, so it is cancelled when the view is destroyed
        // and restarted with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            ordersViewModel.alleVexFlow.collectLatest {
                showEmptyState(it)
            }
        }

        recentsViewModel.basketMessageLive.observe(viewLifecycleOwner) {
            // An empty message hides the banner, but its text is still replaced.
            binding.customerFacingMessage.root.isVisible = it.isNotEmpty()
            binding.customerFacingMessage.customerFacingMessage.text = it
        }
    }

    /**
     * This function shows corresponding empty view based on user and order state.
     */
    private fun showEmptyState(userState: UserState) {
        // Each visible branch sets all three CTAs. User_Empty passes null for the secondary and
        // tertiary ones, so buttons left over from an earlier Guest state are removed.
        when (userState) {
            /**
             * When user haven't logged in, this view shows.
             */
            UserState.Guest -> {
                binding.emptyStateView.setDescription(getString(R.string.no_recent_order_not_logged_user_description_text))
                binding.emptyStateView.setPrimaryCta(
                    EmptyStateView.CtaData(getString(R.string.no_recent_order_not_logged_user_signup_cta)) {
                        openSignUp()
                    })
                binding.emptyStateView.setSecondaryCta(
                    EmptyStateView.CtaData(getString(R.string.no_recent_order_not_logged_user_login_cta)) {
                        retryLoad()
                    })
                binding.emptyStateView.setTertiaryCta(
                    EmptyStateView.CtaData(getString(R.string.no_recent_order_menu_cta_text)) {
                        startNewOrder()
                    })
                binding.emptyStateView.clearBackground()
                binding.emptyStateView.isVisible = true
            }
            /**
             * When user logged in but havent ordered anything yet, this view shows.
             */
            UserState.User_Empty -> {
                binding.emptyStateView.setDescription(getString(R.string.no_recent_order_description_text))
                binding.emptyStateView.setPrimaryCta(EmptyStateView.CtaData(getString(R.string.no_recent_order_menu_cta_text)) {
                    startNewOrder()
                })
                binding.emptyStateView.setSecondaryCta(null)
                binding.emptyStateView.setTertiaryCta(null)
                binding.emptyStateView.clearBackground()
                binding.emptyStateView.isVisible = true
            }
            UserState.User_Not_Empty -> {
                // The view is only hidden. Its description and CTAs keep their last values until
                // another state sets them again.
                binding.emptyStateView.isGone = true
            }
        }
    }

    private fun startNewOrder() {
        // Navigation is delegated to the shared view model rather than done here, so the fragment
        // holds no navigation state.
        ordersViewModel.navigateToMenuScreen()
    }

    private fun retryLoad() {
        ordersViewModel.navigateToOrderScreen()
    }

    private fun openSignUp() {
        ordersViewModel.navigateToCheckoutScreen()
    }
}
