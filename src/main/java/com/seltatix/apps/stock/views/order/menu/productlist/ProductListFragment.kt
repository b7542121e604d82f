/*
 * Shows one menu category's products in a two-column grid, with disclaimer rows below at full
 * width, and logs screen, list-view and item-select analytics. onCreate sets the toolbar config
 * and restores the last seen store id. onStart checks that id against the basket's store, attaches
 * the presenter and asks it to select the category; the presenter then calls showData or close.
 * When store favorites are enabled, a bottom order-details sheet replaces the header. Tapping its
 * collapsed bar calls release, which loads checkout, and the result observer then opens the basket
 * or shows a cross-sell dialog first.
 */
package com.seltatix.apps.stock.views.order.menu.productlist

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import app.analytics.MParticleEventLogger
import app.basket.DisclaimerAdapter
import app.carousel.CheckoutViewModel
import app.carousel.DefaultMenuState
import app.carousel.EmptyMenuState
import app.carousel.MellaZoViewModel
import app.carousel.NoOpMenuState
import app.carousel.CrossSellMenuState
import app.carousel.Resettable
import app.checkout.order.UrlLauncher
import app.checkout.order.getOrderTimeType
import app.checkout.order.getProductsWithoutSilverwareOrToGoBag
import app.checkout.payment.OrderAddViewModel
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.data.BasketManager
import app.databinding2.ProductCategoryBinding
import app.dialogs2.LoadingDialog
import app.location.Product2
import app.parcel.ModelSerializer
import app.productlist.ProductAdapter
import app.productlist.ProductListContract
import app.productlist.ProductListFragmentArgs
import app.productlist.ProductListHiltFragment
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.order.basket.BasketAction
import com.seltatix.apps.stock.views.order.favorites.FavoriteHelper
import com.seltatix.apps.stock.views.order.menu.CrossSellDialogFragment
import com.seltatix.apps.stock.widgets.BottomOrderDetailsView
import com.seltatix.drabelio.core.api.DeliveryMode
import app.ui.DimensionUtils
import ui.common.setVisible
import javax.inject.Inject

class ProductListFragment : ProductListHiltFragment(), ProductListView, Resettable {

    /**
     * Returned by getSiftAccountId as this screen's identifier.
     */
    private val _screenName = "MenuProductList"

    //region Injects
    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger
    //endregion

    private val presenter: ProductListContract = ProductListPresenter()
    /**
     * Store id from the last onStart. It comes from saved state when the fragment is recreated,
     * otherwise from the basket's current store, and onStart compares it with the current store to
     * detect a change.
     */
    private lateinit var storeId: String
    private lateinit var binding: ProductCategoryBinding
    private val productListViewModel: CheckoutViewModel by activityViewModels()
    private val basketViewModel: OrderAddViewModel by activityViewModels()
    private val optionsViewModel: MellaZoViewModel by activityViewModels()
    private lateinit var dashboardConfigFragmentHelper: FragmentDashboardObserver
    /**
     * Read from the navigation arguments on every access; requireArguments throws if the fragment
     * was created without arguments.
     */
    private val categoryId: Long
        get() = ProductListFragmentArgs.fromBundle(requireArguments()).productCategoryId
    private val categoryName: String
        get() = ProductListFragmentArgs.fromBundle(requireArguments()).productCategoryName
    private lateinit var productsAdapter: ProductAdapter
    private lateinit var disclaimerAdapter: DisclaimerAdapter

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        //region FragmentDashboardObserver
        val configuration = DashboardConfig(
            titleType = DashboardConfig.TitleType.TEXT,
            title = categoryName,
            navigationIconType = DashboardConfig.NavigationIconType.BACK,
            navigationIconContentDescription = buildCloseDescription(),
            hasCartIcon = FavoriteHelper.isStoreFavoritesEnabled().not(),
            hasBottomBar = false
        )
        // Registered on the fragment lifecycle so the config is applied with it. The toolbar cart
        // icon is shown only when store favorites are off, because the bottom sheet shows the cart
        // size in the other case.
        dashboardConfigFragmentHelper = FragmentDashboardObserver(this, configuration)
        lifecycle.addObserver(dashboardConfigFragmentHelper)
        //endregion

        storeId = savedInstanceState?.getString(STORE_ID_KEY) ?: BasketManager.getInstance().basket.store.id
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own inflater and no container, so the root is returned
        // unattached.
        binding = ProductCategoryBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Both analytics loggers record the screen on every resume, not just the first.
        mParticleAnalytics.logScreen("Menu", categoryName)
        AnalyticsEvents.logScreenView("Menu", categoryName)

        // The list view is logged only when the presenter already holds a selected category and
        // the basket view model has a basket. Each product is sent with quantity 1 and the
        // category name the options view model gives for its id.
        presenter.selectedCategory?.let { category ->
            basketViewModel.basket?.let {
                AnalyticsEvents.logViewItemList(
                    "Item Category - ${category.name}",
                    category.products.map { product ->
                        AnalyticsItem(
                            product.productName,
                            product.productId,
                            optionsViewModel.getCategoryName(product.productId),
                            "",
                            BasketManager.getInstance().store.storeNumber,
                            product.cost,
                            1
                        )
                    },
                    it.deliveryMode,
                    it.getOrderTimeType(),
                    it.basketId
                )
            }
        }

        // The cart count is refreshed on each resume, but only when the bottom sheet is in use.
        if (FavoriteHelper.isStoreFavoritesEnabled()) {
            updateBasketQuantity()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps a recreated fragment comparing against the store it last saw, not against whatever
        // store the basket has when it is recreated.
        outState.putString(STORE_ID_KEY, storeId)
    }

    override fun onStart() {
        super.onStart()

        // The category is reloaded when the basket's store differs from the one seen last
        val storeChanged = storeId != BasketManager.getInstance().basket.store.id
        // Updated after the comparison so that the next onStart compares against this store.
        // Example: saved "A", basket now "B" gives storeChanged = true and storeId = "B".
        storeId = BasketManager.getInstance().basket.store.id

        // The view is attached before selectCategory so the presenter can call showData or close
        // during or after selection. It is detached again in onStop.
        presenter.setView(this)
        presenter.selectCategory(categoryId, storeChanged)
    }

    override fun onStop() {
        // Detached before super.onStop so the presenter stops calling into a stopped view.
        presenter.releaseView()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapters are created here, and onStart runs after onViewCreated, so the lateinit
        // adapters exist before the presenter can call showData.
        setupRecyclerView()
        observeViewModels()

        val favoritesEnabled = FavoriteHelper.isStoreFavoritesEnabled()
        // Favorites on shows the bottom sheet and hides the header; favorites off does the
        // reverse. Each branch below wires only the view that is visible.
        setBottomDetailsVisible(favoritesEnabled)
        if (favoritesEnabled) {
            binding.run {
                pcpBottomOrderDetailsView.setListener(object : BottomOrderDetailsView.BottomOrderDetailsListener {
                    override fun onDeliveryModeChanged(deliveryMode: DeliveryMode) {
                        changeDeliveryMode(deliveryMode)
                    }

                    override fun onCollapsedBarClicked() {
                        // Tapping the collapsed bar calls release, which shows a loading dialog
                        // and loads checkout. The result is handled in observeViewModels.
                        release()
                    }

                    override fun onSheetStateChanged(isOpen: Boolean) {
                        // The blur overlay is visible only while the sheet is open, and tapping it
                        // collapses the sheet. The click listener is cleared on close so a hidden
                        // overlay holds no handler.
                        pcpBlurView.setVisible(isOpen)
                        if (isOpen) {
                            pcpBlurView.setOnClickListener(::onBasketClearClicked)
                        } else {
                            pcpBlurView.setOnClickListener(null)
                        }
                    }
                })
            }
        } else {
            binding.orderDetailsHeader.run {
                // The header's delivery switch sends the same ChangeHandoffMode action as the
                // bottom sheet.
                setEditable(true)
                setOnSwitchDeliveryModeAction { deliveryMode ->
                    changeDeliveryMode(deliveryMode)
                }
            }
        }
    }
    // endregion

    override fun getSiftAccountId(): String {
        return _screenName
    }

    //region Private
    private fun observeViewModels() {
        productListViewModel.result.observe(viewLifecycleOwner) { result ->
            val data = result.getContentIfNotHandled() ?: return@observe
            // Dismisses the loading dialog that release showed.
            LoadingDialog.dismissCurrent()
            when (data) {
                is EmptyMenuState,
                is NoOpMenuState,
                is DefaultMenuState -> {
                    // Every state other than cross-sell goes straight to the basket.
                    findNavController().navigate(R.id.nav_action_global_open_basket)
                }

                is CrossSellMenuState -> {
                    CrossSellDialogFragment.show(childFragmentManager, data.products, object : CrossSellDialogFragment.CrossSellListener {
                        override fun onContinue() {
                            findNavController().navigate(R.id.nav_action_global_open_basket)
                        }

                        override fun onProductSelected(product: Product2) {
                            // Opens the product page with true as the second argument; the grid's
                            // own click passes false.
                            findNavController().navigate(ProductlistFragmentDirections.toPdpStart(ModelSerializer.toParcelable(product), true))

                            val basket = basketViewModel.basket

                            if (basket != null) {
                                // The position is the 1-based index in the cross-sell list; a
                                // product not found there gives indexOfFirst -1, so it is logged
                                // as 0.
                                AnalyticsEvents.logSelectItem(
                                    "Modal",
                                    listOf(
                                        AnalyticsItem(
                                            product.name.orEmpty(),
                                            product.productId,
                                            optionsViewModel.getCategoryName(product.productId),
                                            "",
                                            basket.store?.storeNumber ?: "",
                                            product.cost,
                                            1
                                        )
                                    ),
                                    data.products.indexOfFirst { it.productId == product.productId } + 1,
                                    basket.deliveryMode,
                                    basket.getOrderTimeType(),
                                    basket.basketId
                                )
                            }
                        }
                    })

                    // Called right after the dialog is shown, before the list-view analytics.
                    productListViewModel.resetPreferences()

                    val basket = basketViewModel.basket

                    if (basket != null) {
                        // Logs the cross-sell products as a "Modal" list; the store number is sent
                        // as an empty string when the basket has no store.
                        AnalyticsEvents.logViewItemList(
                            "Modal",
                            data.products.map { product ->
                                AnalyticsItem(
                                    product.name.orEmpty(),
                                    product.productId,
                                    optionsViewModel.getCategoryName(product.productId),
                                    "",
                                    basket.store?.storeNumber ?: "",
                                    product.cost,
                                    1
                                )
                            },
                            basket.deliveryMode,
                            basket.getOrderTimeType(),
                            basket.basketId
                        )
                    }
                }
            }
        }

        basketViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // The loading dialog follows the basket view model's loading flag.
            if (it) {
                LoadingDialog.showFor(requireActivity(), "")
            } else {
                LoadingDialog.dismissCurrent()
            }
        }

        basketViewModel.suggestionsLiveData.observe(viewLifecycleOwner) {
            // Any suggestions update redraws the bottom sheet.
            binding.pcpBottomOrderDetailsView.refresh()
        }
    }

    private fun setupRecyclerView() {
        // Starts empty and is filled by showData. A product tap opens its page, then logs
        // select_item if a basket and a selected category are both present.
        productsAdapter = ProductAdapter(emptyList()) { product ->
            findNavController().navigate(ProductlistFragmentDirections.toPdpStart(ModelSerializer.toParcelable(product), false))

            val basket = basketViewModel.basket

            if (basket != null) {
                presenter.selectedCategory?.let { category ->
                    AnalyticsEvents.logSelectItem(
                        "Item Category - ${category.name}",
                        listOf(
                            AnalyticsItem(
                                product.productName,
                                product.productId,
                                optionsViewModel.getCategoryName(product.productId),
                                "",
                                BasketManager.getInstance().store.storeNumber,
                                product.cost,
                                1
                            )
                        ),
                        category.products.indexOfFirst { it.productId == product.productId } + 1,
                        basket.deliveryMode,
                        basket.getOrderTimeType(),
                        basket.basketId
                    )
                }
            }
        }

        disclaimerAdapter = DisclaimerAdapter(requireContext(), onNutritionalInfoClick = {
            UrlLauncher.openNutritionInformation(requireActivity())
        })

        binding.recyclerView.run {
            // The grid has two spans: product positions take one span, and positions past the
            // products, which are disclaimer rows, take both. Example: with 5 products, positions
            // 0–4 get 1 and position 5 gets 2.
            val gridLayoutManager = GridLayoutManager(activity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position >= productsAdapter.itemCount) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }

            layoutManager = gridLayoutManager

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Product positions start at 0 in the ConcatAdapter and fill two per row, so
                    // even positions are the left column and get a 16dp left inset, while odd
                    // positions get a 16dp right inset. Disclaimer rows get no inset.
                    val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    if (itemPosition < productsAdapter.itemCount) {
                        val isEven = itemPosition % 2 == 0
                        when (isEven) {
                            true -> outRect.left = DimensionUtils.dpToPx(16)
                            false -> outRect.right = DimensionUtils.dpToPx(16)
                        }
                    }
                }
            })
            // Products come first and disclaimers after; both the span lookup and the decoration
            // assume this order.
            adapter = ConcatAdapter(productsAdapter, disclaimerAdapter)
        }
    }

    private fun setBottomDetailsVisible(visible: Boolean) {
        binding.run {
            pcpBottomOrderDetailsView.setVisible(visible)
            pcpBottomSpacing.setVisible(visible)
            // The header is always in the opposite visibility state to the bottom sheet.
            orderDetailsHeader.setVisible(visible.not())
        }
    }

    private fun onBasketClearClicked(view: View) {
        binding.pcpBottomOrderDetailsView.collapse()
    }

    private fun updateBasketQuantity() {
        // Sums item quantities in the basket after leaving out silverware and to-go bag entries; a
        // null basket gives 0. Example: quantities 2 and 1 give a cart size of 3.
        binding.pcpBottomOrderDetailsView.setCartSize(BasketManager.getInstance().basket?.let(::getProductsWithoutSilverwareOrToGoBag)?.map { it.quantity }.orEmpty().sum())
    }

    private fun changeDeliveryMode(deliveryMode: DeliveryMode) {
        // A delivery-mode change from either view is turned into a basket action on the shared
        // basket view model.
        basketViewModel.onBasketChange(BasketAction.ChangeHandoffMode(deliveryMode))
    }

    private fun buildCloseDescription(): String {
        // Inserts the category name into the localized accessibility label for the back icon.
        return String.format(getString(R.string.x_close_element_ada), categoryName)
    }
    //endregion

    //region ProductListView
    override fun showData(data: ProductListView.Data) {
        // Replaces both adapter lists, so the span lookup and the decoration see the new product
        // count.
        productsAdapter.setProducts(data.currentCategory.products)
        disclaimerAdapter.setDisclaimers(data.disclaimers)
    }
    //endregion

    //region Resettable
    override fun release() {
        // The loading dialog stays up until the checkout result observer or the loading flag
        // dismisses it.
        LoadingDialog.showFor(requireActivity(), "")
        productListViewModel.loadCheckout()
    }
    //endregion

    override fun close() {
        // Invoked by the presenter; pops this screen off the navigation stack.
        findNavController().navigateUp()
    }

    //region Companion
    companion object {
        /**
         * Bundle key under which storeId is saved and restored.
         */
        private const val STORE_ID_KEY = "STORE_ID_KEY"
    }
    //endregion
}
