/*
 * Runs the store's menu screen as a ViewPager2 of tabs: three tabs (menu, favorites, recents) with
 * a bottom order-details sheet when FavoriteHelper.isStoreFavoritesEnabled() is true, otherwise a
 * single menu tab with the tab strip hidden. It observes four activity-scoped view models and
 * sends each emission to a companion handler that takes the fragment as a parameter. Those
 * handlers turn one-shot Resource events into dialogs, navigation, login or sign-up screens and
 * analytics calls. Checkout starts in release(), which shows a loading dialog and calls
 * loadCheckout. handleMenuEvent then hides the dialog and shows the cross-sell dialog or opens the
 * basket.
 */
package com.seltatix.apps.stock.views.order.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavalor.texasroadhouse.R
import com.seltatix.app.common.android.AddListItemName
import com.seltatix.apps.stock.views.auth.AppLogInActivity
import com.seltatix.apps.stock.views.auth.AppSignUpActivity
import com.seltatix.apps.stock.views.order.basket.BasketAction
import com.seltatix.apps.stock.views.order.favorites.FavoriteHelper
import com.seltatix.apps.stock.views.order.favorites.FavoriteNavigation
import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel
import com.seltatix.apps.stock.views.order.menu.animatedbubble.AnimatedBubble
import com.seltatix.apps.stock.widgets.BottomOrderDetailsView
import com.seltatix.drabelio.core.api.DeliveryMode
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import app.analytics.MParticleEventLogger
import app.auth2.AppScreen
import app.carousel.BaseMenuFragment
import app.carousel.CheckoutViewModel
import app.carousel.CrossSellMenuState
import app.carousel.DefaultMenuState
import app.carousel.EmptyMenuState
import app.carousel.MellaZoViewModel
import app.carousel.MainMenuFragmentArgs
import app.carousel.MenuState
import app.carousel.NoOpMenuState
import app.carousel.Resettable
import app.carousel.TabPagerAdapter
import app.checkout.order.getOrderTimeType
import app.checkout.order.productsWithoutSilverwareOrZallaDor
import app.checkout.payment.BasketData
import app.checkout.payment.OrderAddViewModel
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.data.BasketManager
import app.databinding2.MainMenuFragmentBinding
import app.dialogs2.LoadingDialog
import app.allevex.LogInRequired
import app.allevex.ResultBase
import app.allevex.ShowMenu
import app.allevex.SignUpRequired
import app.location.Product2
import app.parcel.ModelSerializer
import common.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.common.setVisible

@AndroidEntryPoint
class MainMenuFragment : BaseMenuFragment(), Resettable {
    private val title = "Main Menu"
    /**
     * Resolved lazily on first use, which is onResume. It throws IllegalStateException if the
     * fragment was created without an arguments bundle.
     */
    private val navArgs: MainMenuFragmentArgs by NavArgsLazy(MainMenuFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private lateinit var binding: MainMenuFragmentBinding
    /**
     * Written in three places: onCreate (saved state, or else the basket's store), onStart (always
     * the basket's store) and onSaveInstanceState (written to the bundle).
     */
    private lateinit var storeId: String
    /**
     * A new observer is created on every onStart and removed in onStop, so it is always
     * initialized before onStop reads it.
     */
    private lateinit var dashboardConfigFragmentHelper: FragmentDashboardObserver

    /**
     * Keeps the added-product bubble from showing again on every onResume, since
     * navArgs.addedProduct stays the same for the fragment's lifetime. A ProductAdded favorites
     * event clears this flag first, so that event always shows a bubble.
     */
    private var bubbleShown = false

    @Inject
    lateinit var tracker: MParticleEventLogger

    override fun getScreenName(): String {
        return title
    }
    private val menuViewModel: CheckoutViewModel by activityViewModels()

    private val basketViewModel: OrderAddViewModel by activityViewModels()

    private val productViewModel: MellaZoViewModel by activityViewModels()

    private val favoritesViewModel: FavoritesViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Passing this fragment as the lifecycle owner to addCallback means the callback is only
        // active while the fragment is started. It is dropped when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavHostFragment.findNavController(this@MainMenuFragment).popBackStack()
            }
        }

        // After recreation the saved id is used. On a first creation it is read from the singleton
        // basket's store.
        storeId = savedInstanceState?.getString(STORE_ID_KEY) ?: BasketManager.getInstance().basket.store.id

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, extras: Bundle?): View {
        // Passing false for attachToParent is required because the fragment manager attaches the
        // returned root itself.
        binding = MainMenuFragmentBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The bubbleShown flag in showItemAddedBubble limits the bubble to
        // one showing. The basket count is only pushed in favorites mode, because the bottom sheet
        // that displays it is only visible then.
        navArgs.addedProduct?.let {
            showItemAddedBubble(it, navArgs.addedProductQuantity)

            if (FavoriteHelper.isStoreFavoritesEnabled()) {
                updateBasketCount()
            }

        }
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Preserves storeId, which onCreate reads back from this same key.
        bundle.putString(STORE_ID_KEY, storeId)
    }

    override fun onStart() {
        super.onStart()

        // Rebuilt on every start. The cart icon is hidden in favorites mode because the bottom
        // sheet already shows the cart size there.
        dashboardConfigFragmentHelper = FragmentDashboardObserver(
            fragment = this,
            dashboardConfig = DashboardConfig(
                titleType = DashboardConfig.TitleType.TEXT,
                title = getString(R.string.main_menu_title),
                navigationIconType = DashboardConfig.NavigationIconType.CLOSE,
                hasCartIcon = !FavoriteHelper.isStoreFavoritesEnabled(),
                hasBottomBar = false,
            )
        )

        // The observer is added here and removed in onStop, so it is attached only between start
        // and stop. Adding it while the lifecycle is already started makes Lifecycle replay the
        // earlier events to it.
        lifecycle.addObserver(dashboardConfigFragmentHelper)

        storeId = BasketManager.getInstance().basket.store.id
    }

    override fun onStop() {
        super.onStop()

        lifecycle.removeObserver(dashboardConfigFragmentHelper)
    }

    override fun onViewCreated(v: View, extras: Bundle?) {
        // Clears the strip so that the tabs match tabsData exactly before they are added.
        binding.tabsLayout.removeAllTabs()

        // Keys are tab positions. mapOf keeps insertion order, so forEach adds the tabs as 0, 1,
        // 2, and TabPagerAdapter receives the same map.
        val tabsData =
            if (FavoriteHelper.isStoreFavoritesEnabled()) {
                mapOf(
                    0 to getString(R.string.menu_fragment_title),
                    1 to getString(R.string.favorites_tab_title),
                    2 to getString(R.string.recents_tab_title),
                )
            } else {
                mapOf(
                    0 to getString(R.string.menu_fragment_title)
                )
            }

        tabsData.forEach { (_, tabName) ->
            binding.tabsLayout.addTab(
                binding.tabsLayout.newTab().setText(tabName)
            )
        }

        val isStoreFavoritesEnabled = FavoriteHelper.isStoreFavoritesEnabled()

        // The tab strip, the bottom sheet and its spacer are shown only in favorites mode. In
        // single-tab mode none of them appear.
        binding.tabsLayout.setVisible(isStoreFavoritesEnabled)
        setBottomOrderVisible(isStoreFavoritesEnabled)

        if (isStoreFavoritesEnabled) {
            // While the sheet is expanded, the blur view covers the content and a tap on it
            // collapses the sheet. On collapse its click listener is cleared, so the hidden blur
            // view keeps no handler.
            binding.bottomOrderDetailsView.setListener(object : BottomOrderDetailsView.BottomOrderDetailsListener {
                override fun onSheetStateChanged(isExpanded: Boolean) {
                    binding.blurView.setVisible(isExpanded)

                    if (isExpanded) {
                        binding.blurView.setOnClickListener {
                            binding.bottomOrderDetailsView.collapse()
                        }
                    } else {
                        binding.blurView.setOnClickListener(null)
                    }
                }

                override fun onDeliveryModeChanged(deliveryMode: DeliveryMode) {
                    setDeliveryMode(deliveryMode)
                }

                // A tap on the collapsed bar takes the same checkout path as release(): it shows
                // the loading dialog and loads the checkout.
                override fun onCollapsedBarClicked() {
                    release()
                }
            })
        }

        // Keeps the tabs and pages in sync in both directions, together with the page callback
        // below. Re-selecting the current tab calls onTabReselected, and setting the pager to its
        // current page does nothing, so the two listeners do not loop.
        binding.tabsLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        binding.viewPager.apply {
            // Pages are hosted by childFragmentManager and tied to the view lifecycle, so they are
            // torn down together with this fragment's view.
            adapter = TabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tabsData)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tabsLayout.selectTab(binding.tabsLayout.getTabAt(position))
                }
            })
        }

        // Observers use viewLifecycleOwner, so they are registered again on each view creation and
        // removed when the view is destroyed.
        observeViewModels()

        // Touching the lazy property creates the shared product view model.
        productViewModel
    }

    private fun observeViewModels() {
        menuViewModel.result.observe(viewLifecycleOwner) { handleMenuEvent(this, it) }
        // The basket loading stream and the favorites loading stream both drive the same
        // LoadingDialog. Whichever of them emits false last dismisses it.
        basketViewModel.loadingLiveData.observe(viewLifecycleOwner) { handleMenuStatusUpdate(this, it) }

        favoritesViewModel.loadingLive.observe(viewLifecycleOwner) { handleFavoritesStatusUpdate(this, it) }
        favoritesViewModel.navigationLive.observe(viewLifecycleOwner) { handleAuthEvent(this, it) }

        // favoriteItemsLiveData carries FavoriteNavigation events, not a list, and
        // handleFavoritesEvent receives them.
        basketViewModel.favoriteItemsLiveData.observe(viewLifecycleOwner) { handleFavoritesEvent(this, it) }

        basketViewModel.suggestionsLiveData.observe(viewLifecycleOwner) { handleBottomOrderRefresh(this, it) }
        basketViewModel.basketCountLive.observe(viewLifecycleOwner) { handleCartCountChanged(this, it) }
    }

    /**
     * bottomSpacing is toggled together with the sheet, so both are always shown or hidden as a
     * pair.
     */
    private fun setBottomOrderVisible(isVisible: Boolean) {
        binding.bottomOrderDetailsView.setVisible(isVisible)
        binding.bottomSpacing.setVisible(isVisible)
    }

    private fun showQuantityBubble(
        animationBubble: AnimatedBubble,
        quantity: Int,
        addedProduct: String,
    ) {
        // Example: quantity 3 and the name "Steak" are formatted through
        // menu_animation_multiple_quantity_format. A quantity of 1, 0 or a negative number shows
        // just the name.
        if (quantity > 1) {
            val formattedProductText = getString(
                R.string.menu_animation_multiple_quantity_format,
                addedProduct,
                quantity
            )

            animationBubble.showProduct(formattedProductText)
        } else {
            animationBubble.showProduct(addedProduct)
        }
    }

    private fun showFavoritesInfo() {
        FavoriteHelper.showSingleItemUnavailableDialog(
            childFragmentManager,
            resources
        )
    }

    private fun showUnavailableProducts(unavailableProducts: List<String>) {
        FavoriteHelper.showManyItemsUnavailableDialog(
            unavailableProducts = unavailableProducts,
            fm = childFragmentManager,
            resources = resources
        )
    }

    /**
     * Does nothing once bubbleShown is true. In favorites mode the bubble above the bottom sheet
     * is used, otherwise the plain productAddedBubble.
     */
    private fun showItemAddedBubble(addedProduct: String, quantity: Int) {
        if (!bubbleShown) {
            val bubble = if (FavoriteHelper.isStoreFavoritesEnabled()) {
                binding.bottomProductAddedBubble
            } else {
                binding.productAddedBubble
            }

            showQuantityBubble(bubble, quantity, addedProduct)

            bubbleShown = true
        }
    }

    /**
     * Sums the quantities of the products returned by productsWithoutSilverwareOrZallaDor; for
     * example, quantities 2 and 1 give 3. A null basket or an empty list shows 0.
     */
    private fun updateBasketCount() {
        val basketProducts = BasketManager.getInstance().basket
            ?.productsWithoutSilverwareOrZallaDor
            ?.map { it.quantity }
            ?.sum()

        binding.bottomOrderDetailsView.setCartSize(basketProducts ?: 0)
    }

    /**
     * The mode change is not applied here. It is sent to the basket view model as a
     * ChangeHandoffMode action.
     */
    private fun setDeliveryMode(deliveryMode: DeliveryMode) {
        basketViewModel.onBasketChange(
            basketChange = BasketAction.ChangeHandoffMode(deliveryMode)
        )
    }

    /**
     * Shows the loading dialog before requesting checkout. handleMenuEvent hides it when
     * menuViewModel.result delivers content.
     */
    override fun release() {
        showMenuStatus()
        menuViewModel.loadCheckout()
    }

    fun showMenuStatus() {
        LoadingDialog.showFor(activity, getString(R.string.menuStatus))
    }

    fun hideMenuStatus() {
        LoadingDialog.dismissCurrent()
    }

    companion object {
        /**
         * The companion handlers reach the fragment's private members through these helpers. They
         * hold no outer reference of their own and receive the fragment on each call.
         */
        private fun bindingOf(fragment: MainMenuFragment): MainMenuFragmentBinding {
            return fragment.binding
        }

        private fun productViewModelOf(fragment: MainMenuFragment) = fragment.productViewModel

        private fun basketViewModelOf(fragment: MainMenuFragment) = fragment.basketViewModel


        /**
         * Acts only when getContentIfNotHandled returns content. The loading dialog is hidden
         * before any branch runs.
         */
        private fun handleMenuEvent(fragment: MainMenuFragment, checkoutResult: Resource<MenuState>) {
            checkoutResult.getContentIfNotHandled()?.also {
                fragment.hideMenuStatus()

                when (it) {
                    is CrossSellMenuState -> {
                        // Continue opens the basket. Selecting a product opens its product detail
                        // page, tagged with CROSS_SELL_MODAL, and logs a select-item event.
                        CrossSellDialogFragment.show(
                            fragmentManager = fragment.childFragmentManager,
                            products = it.products,
                            listener = object : CrossSellDialogFragment.CrossSellListener {
                                override fun onContinue() {
                                    NavHostFragment.findNavController(fragment).navigate(
                                        R.id.nav_action_global_open_basket
                                    )
                                }

                                override fun onProductSelected(product: Product2) {
                                    val navController = NavHostFragment.findNavController(fragment)
                                    val navAction =
                                        NavMenuDirections.actionNavMenuToNavPdpStart(
                                            ModelSerializer.toParcelable(product),
                                            true
                                        ).setListItemName(AddListItemName.CROSS_SELL_MODAL)

                                    navController.navigate(navAction)

                                    // The event is logged only when the view model has a basket.
                                    // The position is the product's 1-based index in the
                                    // cross-sell list: the third product gives 3, and a product
                                    // not in the list gives -1 + 1 = 0. A missing store number is
                                    // sent as an empty string.
                                    basketViewModelOf(fragment).basket?.also { basket ->
                                        AnalyticsEvents.logSelectItem(
                                            "Modal",
                                            listOf(
                                                AnalyticsItem(
                                                    product.name.orEmpty(),
                                                    product.productId,
                                                    productViewModelOf(fragment).getCategoryName(
                                                        product.productId
                                                    ),
                                                    "",
                                                    basket.store?.storeNumber ?: "",
                                                    product.cost,
                                                    1,
                                                )
                                            ),
                                            it.products
                                                .indexOfFirst { menuProduct ->
                                                    menuProduct.productId == product.productId
                                                } + 1,
                                            basket.deliveryMode,
                                            basket.getOrderTimeType(),
                                            basket.basketId,
                                        )
                                    }
                                }
                            }
                        )

                        // Called right after the dialog is shown, before the view-list analytics
                        // are logged.
                        fragment.menuViewModel.resetPreferences()

                        // Logs the whole cross-sell list as one item-list view. Each item has
                        // quantity 1, an empty fourth field and the category taken from the
                        // product view model.
                        basketViewModelOf(fragment).basket?.also { basket ->
                            val itemList = it.products.map { product ->
                                AnalyticsItem(
                                    product.name.orEmpty(),
                                    product.productId,
                                    productViewModelOf(fragment).getCategoryName(
                                        product.productId
                                    ),
                                    "",
                                    basket.store?.storeNumber ?: "",
                                    product.cost,
                                    1,
                                )
                            }

                            AnalyticsEvents.logViewItemList(
                                "Modal",
                                itemList,
                                basket.deliveryMode,
                                basket.getOrderTimeType(),
                                basket.basketId,
                            )
                        }
                    }

                    is DefaultMenuState, is NoOpMenuState, is EmptyMenuState -> {
                        // These three states skip the cross-sell dialog and open the basket
                        // directly. Any other MenuState does nothing, because this when has no
                        // else branch.
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.nav_action_global_open_basket
                        )
                    }
                }
            }
        }

        /**
         * Follows basketViewModel.loadingLiveData: true shows the shared dialog and false
         * dismisses it.
         */
        private fun handleMenuStatusUpdate(fragment: MainMenuFragment, isLoading: Boolean) {
            if (isLoading) {
                fragment.showMenuStatus()
            } else {
                fragment.hideMenuStatus()
            }
        }

        /**
         * Same logic as handleMenuStatusUpdate, driven by favoritesViewModel.loadingLive.
         */
        private fun handleFavoritesStatusUpdate(fragment: MainMenuFragment, isLoading: Boolean) {
            if (isLoading) {
                fragment.showMenuStatus()
            } else {
                fragment.hideMenuStatus()
            }
        }

        /**
         * LogInRequired and SignUpRequired start their auth activity with AppScreen.MENU. ShowMenu
         * moves the pager back to position 0, the menu tab.
         */
        private fun handleAuthEvent(fragment: MainMenuFragment, authEvent: Resource<ResultBase>) {
            authEvent.getContentIfNotHandled()?.also { authState ->
                when (authState) {
                    is LogInRequired -> AppLogInActivity.start(
                        fragment.requireActivity(),
                        AppScreen.MENU
                    )

                    is SignUpRequired -> AppSignUpActivity.start(
                        fragment.requireActivity(),
                        AppScreen.MENU
                    )

                    is ShowMenu -> bindingOf(fragment).viewPager.setCurrentItem(
                        0
                    )
                }
            }
        }

        /**
         * Failure shows the single-item-unavailable dialog and ShowProductNames lists several
         * unavailable items. Empty deliberately does nothing.
         */
        private fun handleFavoritesEvent(
            fragment: MainMenuFragment,
            navigationEvent: Resource<FavoriteNavigation>,
        ) {
            navigationEvent.getContentIfNotHandled()?.also { navigation ->
                when (navigation) {
                    is FavoriteNavigation.Failure -> {
                        fragment.showFavoritesInfo()
                    }

                    is FavoriteNavigation.ProductAdded -> {
                        // Cleared first so that showItemAddedBubble's guard lets this product's
                        // bubble through, even after the navArgs bubble has been shown.
                        fragment.bubbleShown = false
                        fragment.showItemAddedBubble(
                            addedProduct = navigation.info.productName,
                            navigation.info.quantity
                        )
                    }

                    is FavoriteNavigation.ShowProductNames -> {
                        fragment.showUnavailableProducts(
                            unavailableProducts = navigation.products
                        )
                    }

                    is FavoriteNavigation.OpenBasket -> NavHostFragment.findNavController(fragment).navigate(
                        R.id.nav_action_global_open_basket
                    )

                    is FavoriteNavigation.Empty -> Unit
                }

            }
        }

        /**
         * Each emission of suggestionsLiveData refreshes the bottom sheet.
         */
        private fun handleBottomOrderRefresh(fragment: MainMenuFragment, basket: BasketData?) {
            bindingOf(fragment).bottomOrderDetailsView.refresh()
        }

        /**
         * The count shown is recomputed from BasketManager's basket by updateBasketCount.
         */
        private fun handleCartCountChanged(fragment: MainMenuFragment, count: Int?) {
            fragment.updateBasketCount()
        }

        /**
         * The bundle key that onSaveInstanceState writes storeId under and onCreate reads it back
         * from.
         */
        private const val STORE_ID_KEY = "STORE_ID_KEY"
    }
}
