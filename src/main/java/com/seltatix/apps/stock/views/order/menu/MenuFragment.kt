/*
 * Drives the ordering menu screen: one two-column grid stacks a full-width featured-product row,
 * category tiles two per row, and full-width disclaimers, and sends taps to product detail, a
 * category's product list or the nutrition page. MenuPresenter supplies the content through the
 * MenuView callbacks (products, categories, disclaimers, loading, empty and error states). It is
 * attached in onStart and detached in onStop. The adapters are built in onViewCreated, which runs
 * before onStart, so they exist by the time the presenter is initialized. The store id is kept in
 * saved state so the presenter can be told whether the basket's store changed while the screen was
 * away. Basket messages from the shared basket view model appear in a banner, and delivery-mode
 * switches go back to that view model.
 */
package com.seltatix.apps.stock.views.order.menu

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.basket.DisclaimerAdapter
import app.carousel.BaseMenuScreen
import app.carousel.CategoryAdapter
import app.carousel.MellaZoViewModel
import app.carousel.MenuPresenter
import app.carousel.MenuView
import app.carousel.Resettable
import app.checkout.order.BasketUtils
import app.checkout.order.ProductCategoryViewItem
import app.checkout.order.UrlLauncher
import app.checkout.payment.OrderAddViewModel
import app.data.BasketManager
import app.databinding2.MenuBinding
import app.dialogs2.LoadingDialog
import app.parcel.ModelSerializer
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.app.common.android.AddMethod
import com.seltatix.apps.stock.views.order.basket.BasketAction
import com.seltatix.apps.stock.views.order.favorites.FavoriteHelper
import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel
import com.seltatix.drabelio.core.api.DeliveryMode
import mellazo.MellaZoDelegate
import javax.inject.Inject
import app.ui.DimensionUtils
import ui.common.setVisible

class MenuFragment: BaseMenuScreen(), MenuView, Resettable {

    /**
     * First section of the concatenated list; its itemCount is the offset used by the span lookup
     * and the item decoration to find category tiles.
     */
    private lateinit var featuredProductsRowAdapter: MellaZoDelegate
    private lateinit var menuAdapter: CategoryAdapter
    private lateinit var binding: MenuBinding
    private lateinit var disclaimerAdapter: DisclaimerAdapter

    private val menuViewModel: MellaZoViewModel by activityViewModels()
    /**
     * Store id seen at the last onStart, compared against the basket's current store on the next
     * one.
     */
    private lateinit var storeId: String

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    private val screenTitle = "Menu"

    private val presenter: MenuPresenter = MenuPresenter()

    private val basketViewModel: OrderAddViewModel by activityViewModels()
    private val favoritesViewModel: FavoritesViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A recreated fragment restores the earlier store so the comparison still works; a fresh
        // one takes the current basket store, so its first onStart reports no change.
        storeId = savedInstanceState?.getString(STORE_ID_KEY) ?: BasketManager.getInstance().basket.store.id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mParticleAnalytics.logScreen("Menu", "Categories")
        AnalyticsEvents.logScreenView("Menu", "Categories")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STORE_ID_KEY, storeId)
    }

    override fun onStart() {
        super.onStart()
        // Computed before storeId is overwritten: saved "A" with basket store "B" gives true, and
        // storeId then becomes "B".
        val storeChanged = storeId != BasketManager.getInstance().basket.store.id
        storeId = BasketManager.getInstance().basket.store.id
        // The view is attached before initialize so callbacks made during initialization have a
        // view to reach.
        presenter.attachView(this)
        presenter.initialize(storeChanged)
    }

    override fun onStop() {
        super.onStop()
        // Paired with attachView in onStart.
        presenter.detachView()
    }

    private fun setupRecyclerView() {
        featuredProductsRowAdapter = MellaZoDelegate { product -> onFeaturedProductClicked(product) }
        menuAdapter = CategoryAdapter { productCategory -> onProductCategoryClicked(productCategory) }
        val context = requireContext()
        disclaimerAdapter = DisclaimerAdapter(context) { openNutritionInformation() }
        with (binding) {
            recyclerView.layoutManager = GridLayoutManager(activity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With 1 featured item and 5 categories, position 0 takes both spans,
                        // positions 1 to 5 take one span each, and position 6 onward (disclaimers)
                        // take both.
                        return when {
                            position < featuredProductsRowAdapter.itemCount -> 2
                            position < featuredProductsRowAdapter.itemCount + menuAdapter.itemCount -> 1
                            else -> 2
                        }
                    }
                }
            }
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // The layout position counts across all three concatenated adapters, not
                    // within one section.
                    val viewLayoutPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                    if (isMenuItemPosition(viewLayoutPosition)) {
                        // Category index 0 starts a row in the left column because the full-width
                        // featured row ends the row before it. Even indices therefore get a 16dp
                        // left inset and odd ones a 16dp right inset, padding only the outer
                        // edges.
                        if (getMenuPosition(viewLayoutPosition) % 2 == 0) {
                            outRect.left = DimensionUtils.dpToPx(16)
                        } else {
                            outRect.right = DimensionUtils.dpToPx(16)
                        }
                    }
                }
            })
            // The adapter order must match the featured-then-categories arithmetic in the span
            // lookup and the decoration.
            recyclerView.adapter = ConcatAdapter(featuredProductsRowAdapter, menuAdapter, disclaimerAdapter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()

        val storeFavoritesEnabled = FavoriteHelper.isStoreFavoritesEnabled()

        // The order-details header appears only when store favorites are off, and only then is
        // delivery-mode switching wired up.
        binding.orderDetailsHeader.setVisible(!storeFavoritesEnabled)
        if (!storeFavoritesEnabled) {
            binding.orderDetailsHeader.setEditable(true)
            binding.orderDetailsHeader.setOnSwitchDeliveryModeAction { deliveryMode ->
                onDeliveryModeChanged(
                    deliveryMode
                )
            }
        }

        // Bound to the view lifecycle, so the observation ends when the view is destroyed.
        basketViewModel.basketMessageLive.observe(viewLifecycleOwner) { msg ->
            showStatusMessage(msg)
        }

        // Accessing the view model creates it eagerly
        menuViewModel
    }

    override fun release() {
    }

     override fun getSiftAccountId(): String {
        return screenTitle
    }

    private fun showStatusMessage(msg: String?) {
        val binding = binding.customerFacingMessage
        // An empty message hides the banner; any other text shows it.
        binding.root.visibility=if (msg!!.isNotEmpty())View.VISIBLE else View.GONE
        binding.customerFacingMessage.text=msg
    }

    private fun onProductCategoryClicked(productCategory: ProductCategoryViewItem) {
        openProductList(productCategory)
    }

    private fun openNutritionInformation() {
        UrlLauncher.openNutritionInformation(this@MenuFragment.requireActivity())
    }

    private fun onFeaturedProductClicked(product: Product) {
        val action = NavMenuDirections.actionNavMenuToNavPdpStart(ModelSerializer.toParcelable(product) , false)
        // Tags the product-detail navigation as coming from the featured row.
        action.setAddMethod(AddMethod.FEATURED)
        findNavController().navigate(action)
        // The click is tracked after navigating, together with the featured row's current items.
        menuViewModel.trackCarouselItemClick(product, featuredProductsRowAdapter.getItems())
    }

    private fun isMenuItemPosition(viewLayoutPosition: Int): Boolean {
        // Half-open range: with 1 featured item and 5 categories, positions 1 through 5 are
        // category tiles.
        return viewLayoutPosition >= featuredProductsRowAdapter.itemCount && viewLayoutPosition < featuredProductsRowAdapter.itemCount + menuAdapter.itemCount
    }

    private fun getMenuPosition(viewLayoutPosition: Int): Int {
        // With 1 featured item, layout position 3 is category index 2.
        return viewLayoutPosition - featuredProductsRowAdapter.itemCount
    }

    private fun onDeliveryModeChanged(deliveryMode: DeliveryMode) {
        setDeliveryMode(deliveryMode)
    }

    private fun setDeliveryMode(deliveryMode: DeliveryMode) {
        // The mode reaches the basket only as a ChangeHandoffMode action through the shared basket
        // view model.
        basketViewModel.onBasketChange(BasketAction.ChangeHandoffMode(deliveryMode))
    }

    override fun showEmptyState() {
        featuredProductsRowAdapter.setItems(emptyList())
        menuAdapter.clearCategories()
        // The concatenated adapter is refreshed as a whole, since both the featured row and the
        // categories were cleared.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun showError(e: Exception) {
        BasketUtils.showThrowableError(activity, e)
    }

    override fun showLoading() {
        LoadingDialog.showFor(activity, getString(R.string.menuStatus))
    }

    override fun setCategories(productCategories: List<*>) {
        // Unchecked cast: elements of another type would fail only when the adapter uses them.
        menuAdapter.setCategories(productCategories as List<ProductCategoryViewItem>)
    }

    override fun setProducts(featuredProducts: List<*>) {
        // Featured products show only when isExtraEnabled is true; otherwise the row is emptied,
        // and impressions are tracked for whatever list results, including an empty one.
        val filteredProducts = if (menuViewModel.isExtraEnabled()) {
            menuViewModel.selectFeaturedProducts(featuredProducts as List<Product>)
            } else { emptyList() }
        featuredProductsRowAdapter.setItems(filteredProducts)
        menuViewModel.trackMellaZoImpressions(filteredProducts)
    }

    override fun hideLoading() {
        LoadingDialog.dismissCurrent()
    }

    override fun showDisclaimers(disclaimers: MutableList<*>) {
        disclaimerAdapter.setDisclaimers(disclaimers as List<Disclaimer>)
    }

    fun openProductList(productCategory: ProductCategoryViewItem) {
        val action = NavMenuDirections.actionNavMenuToNavProductList(productCategory.productCategoryId, productCategory.name)
        NavHostFragment.findNavController(this).navigate(action)
    }

    companion object {
        /**
         * Bundle key under which storeId survives recreation.
         */
        private const val STORE_ID_KEY = "STORE_ID_KEY"
    }
}
