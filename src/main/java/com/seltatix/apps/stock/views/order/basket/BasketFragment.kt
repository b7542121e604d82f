package com.seltatix.apps.stock.views.order.basket

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.app.common.android.AddListItemName
import com.seltatix.apps.stock.views.order.basket.wallet.WalletCouponView
import com.seltatix.apps.stock.views.order.favorites.FavoriteHelper
import com.seltatix.apps.stock.views.order.favorites.FavoriteState
import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel
import com.seltatix.apps.stock.views.wallet.WalletViewModel
import com.seltatix.drabelio.core.api.DeliveryMode
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import app.analytics.MParticleEventLogger
import app.checkout.payment.BasketData
import common.Resource
import app.checkout.payment.BasketUpdate
import app.checkout.payment.BasketUpdateChanged
import app.checkout.payment.BasketUpdateCleared
import app.checkout.payment.CodedError
import app.checkout.payment.ErrorState
import app.checkout.payment.OrderAddViewModel
import app.checkout.payment.ServiceWareData
import app.checkout.payment.ServiceWareListener
import app.list.callbacks.ItemActionCallbacks
import app.basket.ui.BasketFragmentBase
import app.basket.ui.BasketListener
import app.basket.ui.BasketPresenter
import app.basket.ui2.BasketProductAdapter
import app.basket.ui.BasketProductListener
import app.data.MenuManager
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.databinding2.FragmentBasketBinding
import app.dialogs2.ActivityMessenger
import app.dialogs2.LoadingDialog
import ui.common.setVisible
import app.carousel.MellaZoViewModel
import errors.ErrorMessageMapper
import messages.MessageDisplay
import app.location.DeliveryAddress
import app.location.Product2
import app.wallet.offers.WalletState
import app.checkout.order.getOrderTimeType
import app.checkout.OrderTotalData
import app.parcel.ModelSerializer
import zallador.ZallaDorData
import user.UserRepository
import javax.inject.Inject

/**
 * Fragment for displaying and managing a user's shopping basket.
 * Handles basket operations such as applying promotions, managing products,
 * handling delivery mode changes, and processing checkout.
 */
class BasketFragment : BasketFragmentBase(), BasketListener {

    /** Screen name for this fragment */
    private val screenName = "Cart"

    /** ViewBinding instance for this fragment's layout */
    private lateinit var binding: FragmentBasketBinding

    /** Adapter for displaying products in the basket */
    private lateinit var productAdapter: BasketProductAdapter

    /** Presenter for handling basket business logic */
    private lateinit var basketPresenter: BasketPresenter

    @Inject
    lateinit var mParticleAnalytics: MParticleEventLogger

    @Inject
    lateinit var userRepository: UserRepository

    /** Shared ViewModel for product catalog lookup */
    private val productLookupViewModel: MellaZoViewModel by activityViewModels()

    /** Shared ViewModel for managing favorite products */
    private val favoritesViewModel: FavoritesViewModel by activityViewModels()

    /** Shared ViewModel for basket operations */
    private val basketViewModel: OrderAddViewModel by activityViewModels()

    /** Wallet ViewModel scoped to this fragment */
    private val walletViewModel: WalletViewModel by viewModels()

    /** Companion object for managing special instructions text persistence */
    companion object {
        // Kept in the companion object, so it outlives this fragment's view and instances and is
        // shared by every BasketFragment in the process. onResume writes it back into the special
        // instructions field.
        var savedText: String = ""

        fun clearSavedText() {
            savedText = ""
        }
    }

    /**
     * Updates the enabled state of the checkout button based on alcohol consent requirements.
     * If alcohol consent is required, the checkout button is only enabled when the consent checkbox is checked.
     * If alcohol consent is not required, the checkout button is always enabled.
     */
    private fun updateCheckoutEnabled() {
        // Null until suggestionsLiveData first emits; the Elvis fallback treats that as consent
        // not required.
        val data = basketViewModel.suggestionsLiveData.value

        val required = data?.isAlcoholConsentRequired ?: false
        val consentChecked = binding.alcoholConsentLayout.isChecked

        // Enabled unless consent is required and unchecked. For example, required = true with the
        // box unchecked gives false.
        binding.checkoutButton.isEnabled = !required || consentChecked
    }

    /**
     * Updates the promotion code input view with the applied coupon code
     * and whether any rewards are applied to the basket.
     */
    private fun updatePromoCodeInput() {
        // Leaves the promo input unchanged when there is no basket.
        val basket = basketPresenter.getBasket() ?: return

        val appliedCode = basket.coupon?.couponCode
        // Reports whether any reward is applied, separately from the coupon code, which may be
        // null.
        val rewardsApplied = basket.appliedRewards.isNotEmpty()
        binding.basketPromoCodeInputView.bindCoupon(
            appliedCode,
            rewardsApplied,
        )
    }

    /**
     * Binds the ServiceWare data to the UI. If service ware data is present,
     * displays the layout and binds the data, otherwise hides the layout.
     * @param basketData The basket data containing service ware information
     */
    private fun bindServiceWare(basketData: BasketData) {
        // Visibility is set every time so the layout hides when the data goes away. bind runs only
        // when data is present.
        binding.serviceWareLayout.setVisible(
            basketData.serviceWareData != null
        )

        basketData.serviceWareData?.let { serviceWareData ->
            binding.serviceWareLayout.bind(serviceWareData)
        }
    }

    /**
     * Binds the ToGo bag data to the UI. If ToGo bag data is present,
     * displays the layout and sets the data, otherwise hides the layout.
     * @param basketData The basket data containing ToGo bag information
     */
    private fun bindZallaDor(basketData: BasketData) {
        // Hidden when there is no ToGo bag data. The data is set only when it is non-null.
        binding.zallaDorLayout.setVisible(
            basketData.zallaDorData != null
        )

        basketData.zallaDorData?.let { zallaDorData ->
            binding.zallaDorLayout.setGoBagData(zallaDorData)
        }
    }

    /**
     * Handles changes to the basket.
     * If the basket has changed, it shows the applied coupon.
     * If the basket has been cleared, it resets the coupon input.
     * Afterwards the basket views are refreshed.
     * @param update The basket update containing the new basket data
     */
    private fun handleUpdate(update: BasketUpdate) {
        // Any other BasketUpdate skips the coupon view but still refreshes through
        // onBasketChanged.
        when (update) {

            is BasketUpdateChanged -> {
                binding.walletCouponView.showAppliedCoupon(
                    update.code
                )
            }

            is BasketUpdateCleared -> {
                binding.walletCouponView.resetCouponInput()
            }
        }

        // Runs for every update, so totals, list and optional sections follow each basket change.
        onBasketChanged()
    }

    /**
     * Displays an error state to the user.
     * If the error is a coded error, it shows a coupon-specific error message.
     * Otherwise, it maps the error to a general message and shows it via ActivityMessenger.
     * @param error The error state containing error information
     */
    private fun showError(error: ErrorState) {

        when (error) {

            is CodedError -> {
                // Coded errors are shown inline on the coupon view instead of as a general
                // activity message.
                binding.walletCouponView.showCouponError(error.code, error.throwable.message)
            }

            else -> {
                val message = ErrorMessageMapper.toMessage(
                    requireContext(),
                    error.throwable,
                )

                ActivityMessenger.showMessage(
                    requireActivity(),
                    message,
                )
            }
        }
    }

    /**
     * Looks up the saved favorites for the products currently shown in the basket list.
     * Does nothing until the product adapter has been created.
     */
    private fun syncFavorites() {
        // Lets this run before setupViews has created the adapter without a lateinit failure.
        if (::productAdapter.isInitialized) {

            favoritesViewModel.mapBasketProductsToFavorites(
                productAdapter.getData()
            )
        }
    }

    private var deliveryAddress: DeliveryAddress? = null
    fun setDeliveryAddress(deliveryAddress: DeliveryAddress?) {
        this.deliveryAddress = deliveryAddress
    }


    fun setOrderTotal(orderTotalData: OrderTotalData) {
        binding.basketOrderTotal.setData(orderTotalData)
    }


    fun setupViews() {

        binding.checkoutButton.setOnClickListener { onCheckoutClicked(it) }
        binding.orderDetailsHeader.setEditable(true)
        binding.checkoutButton.visibility = View.VISIBLE
        binding.addMoreButton.setOnClickListener(::onMenuClicked)
        // Needs basketPresenter to be set, which onViewCreated does before calling setupViews.
        productAdapter = BasketProductAdapter(
            requireActivity() as AppCompatActivity,
            BasketItemListener(this, basketPresenter)
        )
        binding.productRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding.productRecyclerView.adapter = productAdapter
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // When the drawable cannot be loaded, the divider keeps its default drawable.
        ResourcesCompat.getDrawable(resources, R.drawable.divider_base_decoration, null)?.let {
            divider.setDrawable(it)
        }
        binding.productRecyclerView.addItemDecoration(divider)
        // Disable nested scrolling on RecyclerView to prevent scroll conflicts inside NestedScrollView
        binding.productRecyclerView.isNestedScrollingEnabled = false
        binding.basketPromoCodeInputView.setListener(::onPromoCodeEntered)
        // Starts the carousel empty. An empty list skips the impressions event and only clears the
        // data.
        onItemsUpdated(emptyList())
        binding.basketRecommendations.setOnRecommendationSelectedListener(object :
            ItemActionCallbacks {
            override fun onSelectionStart() {}
            override fun onSelectionEnd() {}
            override fun onItemSelected(product: Product2, position: Int) {
                val action = BasketNavDirections.actionToPdpStart(ModelSerializer.toParcelable(product), true)
                    .setListItemName(AddListItemName.CROSS_SELL_CAROUSEL)
                findNavController().navigate(action)
                // Carousel Item Clicked
                basketViewModel.basket?.let { basket ->
                    val item = AnalyticsItem(
                        name = product.name.orEmpty(),
                        id = product.productId,
                        category = productLookupViewModel.getCategoryName(product.productId),
                        variant = "",
                        affiliation = basket.store?.storeNumber.orEmpty(),
                        totalPrice = product.cost,
                        quantity = 1
                    )
                    AnalyticsEvents.logSelectItem(
                        listName = "Carousel",
                        items = listOf(item),
                        index = position + 1,
                        handoffMode = basket.deliveryMode,
                        orderTime = basket.getOrderTimeType(),
                        basketId = basket.basketId
                    )
                }
            }
        })
        setupListeners()
        binding.specialInstructionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field itself rather than s, and stores it trimmed. The checkout click
                // reads the field directly, not this value.
                savedText = binding.specialInstructionEditText.text.toString().trim()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.orderDetailsHeader.setOnSwitchDeliveryModeAction(::onDeliveryModeChanged)
        binding.walletCouponView.setInteractionListener(
            WalletCouponListener(),
        )
    }

    inner class WalletCouponListener : WalletCouponView.CouponInteractionListener {

        override fun applyCode(
            couponCode: String,
        ) {
            basketViewModel.onBasketChange(BasketAction.ApplyDiscount(couponCode))
        }

        override fun removeCode() {
            basketViewModel.onBasketChange(BasketAction.ClearBasket)
        }

    }

    /**
     * Handles the click event for the checkout button.
     * It passes the special instructions text to the basket presenter to start the checkout.
     * @param view The view that was clicked
     */
    private fun onCheckoutClicked(view: View) {
        // Passes the raw field text, untrimmed, to checkout.
        basketPresenter.checkout(requireActivity(), binding.specialInstructionEditText.text.toString())
    }

    /**
     * Handles the click event for the "Add More" button.
     * It navigates to the menu fragment to allow the user to add more items to their basket.
     * @param view The view that was clicked
     */
    private fun onMenuClicked(view: View) {
        findNavController().navigate(BasketNavDirections.actionToNavMenu())
    }

    /**
     * Handles the input of a promotion code.
     * It passes the entered code to the basket presenter for application.
     * @param it The promotion code entered by the user
     */
    private fun onPromoCodeEntered(it: String) {
        basketPresenter.applyPromoCode(it)
    }

    /**
     * Handles the change of delivery mode.
     * It passes the new delivery mode to the basket view model.
     * @param it The new delivery mode selected by the user
     */
    private fun onDeliveryModeChanged(it: DeliveryMode) {
        basketViewModel.onBasketChange(BasketAction.ChangeHandoffMode(it))
    }

    private fun setupListeners() {

        binding.serviceWareLayout.setListener(
            object : ServiceWareListener {

                override fun onQuantityChanged(
                    serviceWareData: ServiceWareData,
                    quantity: Int,
                ) {
                    // Quantity changes need an existing basket product; a null here throws
                    // NullPointerException.
                    val basketProduct = serviceWareData.serviceWareBasketProduct!!

                    basketViewModel.onBasketChange(
                        BasketAction.UpdateQuantity(
                            basketProduct,
                            quantity,
                        )
                    )
                }

                override fun onRemoveClicked(
                    serviceWareData: ServiceWareData,
                ) {
                    // Same precondition as a quantity change: basketProduct must be set.
                    val basketProduct = serviceWareData.serviceWareBasketProduct!!

                    basketViewModel.onBasketChange(
                        BasketAction.Remove(basketProduct)
                    )
                }

                override fun onAddClicked(
                    serviceWareData: ServiceWareData,
                ) {
                    // Adds by the catalog product, which does not need a basket product to exist
                    // yet.
                    basketViewModel.onBasketChange(
                        BasketAction.Add(serviceWareData.serviceWareProduct)
                    )
                }

            }
        )

        binding.zallaDorLayout.setBagSelectionListeners(
            onBuyBagSelection = ::onZallaDorItemRemoved,
            onOwnBagSelection = ::onZallaDorProductClicked,
        )

        binding.alcoholConsentLayout.setListener(
            ::onAlcoholConsentChanged
        )

        // Tied to viewLifecycleOwner, so the observer is dropped with the view and registered
        // again on the next onViewCreated.
        basketViewModel.suggestionsLiveData.observe(
            viewLifecycleOwner
        ) { basketData ->

            onBasketDataChanged(basketData)
        }
    }

    /**
     * Removes the ToGo bag's basket product from the basket, if there is one.
     * @param it The ZallaDor data containing the bag product
     */
    private fun onZallaDorProductClicked(
        it: ZallaDorData,
    ) {
        // No-op when the bag has no basket product to remove.
        val basketProduct = it.basketProduct ?: return

        basketViewModel.onBasketChange(
            BasketAction.Remove(basketProduct)
        )
    }

    /**
     * Callback method for when the alcohol consent checkbox is changed.
     * This method is called when the user checks or unchecks the alcohol consent checkbox.
     * @param checked Boolean indicating whether the alcohol consent checkbox is checked
     */
    private fun onAlcoholConsentChanged(
        checked: Boolean
    ) {
        // Only the button state depends on the checkbox; the checked value is read again from the
        // layout.
        updateCheckoutEnabled()
    }

    private fun onBasketDataChanged(
        basketData: BasketData,
    ) {
        bindServiceWare(basketData)
        updateAlcoholConsent(basketData)
        bindZallaDor(basketData)
    }

    private fun onZallaDorItemRemoved(data: ZallaDorData) {

        basketViewModel.onBasketChange(
            BasketAction.Add(
                data.product
            )
        )
    }

    private fun observeViewModels() {

        basketViewModel.loadingLiveData.observe(
            viewLifecycleOwner
        ) { loading ->

            onLoadingChanged(loading)
        }

        basketViewModel.errorLiveData.observe(
            viewLifecycleOwner
        ) { event ->

            onBasketEvent(event)
        }

        // The coupon view always starts from WalletState.Empty on each new view.
        binding.walletCouponView.bindWalletState(
            WalletState.Empty,
        )

        // Favorites Feature
        if (FavoriteHelper.canAddFavorite()) {
            favoritesViewModel.productStateLive.observe(viewLifecycleOwner) { event ->
                onFavoritesEvent(event)
            }
            favoritesViewModel.loadingLive.observe(viewLifecycleOwner) { result ->
                onFavoritesLoadingChanged(result)
            }
            favoritesViewModel.productMapLive.observe(viewLifecycleOwner) { result ->
                onFavoritesMapChanged(result)
            }
            favoritesViewModel.savedFavoritesLive.observe(viewLifecycleOwner) { result ->
                onRecommendationsChanged(result)
            }
        }
    }

    private fun onLoadingChanged(
        loading: Boolean,
    ) {

        if (loading) {

            // Shown with an empty message. The matching dismiss happens when loading turns false.
            LoadingDialog.showFor(
                requireActivity(),
                "",
            )

        } else {

            LoadingDialog.dismissCurrent()
        }
    }

    private fun onBasketEvent(
        event: Resource<Any>?,
    ) {

        // A null result ends handling, so only content not yet taken from the event is acted on.
        val state = event?.getContentIfNotHandled() ?: return

        when (state) {

            is BasketUpdate -> {
                handleUpdate(state)
            }

            is ErrorState -> {
                showError(state)
            }
        }
    }

    private fun onFavoritesEvent(event: Resource<FavoriteState>) {
        // Taken once: the activity's view model hands its last state to the next basket too.
        val favoriteState = event.getContentIfNotHandled() ?: return
        when (favoriteState) {
            is FavoriteState.ErrorState -> {
                FavoriteHelper.showActionError(activity, favoriteState.action)
            }

            is FavoriteState.FavoriteButtonState -> {
                // Copies the adapter's map before changing one entry, keyed by the product at
                // updatedPosition. updatedPosition must be a valid index into the adapter data, or
                // the lookup throws.
                val oldMap = productAdapter.getFavoritesMap().toMutableMap()
                val oldList = productAdapter.getData()
                oldMap[oldList[favoriteState.updatedPosition]] = favoriteState.savedProduct
                productAdapter.setFavoritesMap(oldMap)
                // Only the changed row is rebound, unlike a full map replacement.
                productAdapter.notifyItemChanged(favoriteState.updatedPosition)
            }
        }
    }

    private fun onFavoritesLoadingChanged(result: Boolean) {
        // Favorites loading uses the same global loading dialog as basket loading.
        if (result) showLoading() else hideLoading()
    }

    private fun onFavoritesMapChanged(result: Map<BasketProduct, SavedProduct?>) {
        productAdapter.setFavoritesMap(result)
        // The whole map is replaced, so every row may change and all are rebound.
        productAdapter.notifyDataSetChanged()
    }

    private fun onRecommendationsChanged(result: List<Any>) {
        // The result itself is unused; any change just triggers another favorites lookup.
        syncFavorites()
    }

    inner class BasketItemListener(
        private val fragment: BasketFragment,
        private val presenter: BasketPresenter
    ) : BasketProductListener {

        override fun addProduct(favoriteId: String, basketProduct: BasketProduct, position: Int) {
            favoritesViewModel.addFavoriteToBasket(favoriteId, position)
        }

        override fun removeProduct(basketProduct: BasketProduct) {
            presenter.increaseQuantity(
                basketProduct,
                productLookupViewModel.getCategoryName(basketProduct.productId)
            )
        }

        override fun onProductClick(basketProduct: BasketProduct) {
            presenter.decreaseQuantity(
                basketProduct,
                productLookupViewModel.getCategoryName(basketProduct.productId)
            )
        }

        override fun onProductLongClick(basketProduct: BasketProduct) {

            val product = MenuManager.getInstance().productsById[basketProduct.productId]

            val action = BasketNavDirections.actionToPdpStart(ModelSerializer.toParcelable(product), true)
                .apply {
                    setBasketProduct(
                        ModelSerializer.toParcelable(basketProduct)
                    )
                }

            fragment.findNavController().navigate(action)
            AnalyticsEvents.logBasketEditItem(basketProduct.name)
        }

        override fun updateProduct(favoriteName: String, basketProduct: BasketProduct, position: Int) {
            favoritesViewModel.saveBasketProduct(
                favoriteName, basketProduct, position
            )
        }
    }

    private fun onChangeTimeConfirmed(di: DialogInterface, i: Int) {
        findNavController().navigate(BasketNavDirections.actionOnlyBasket())
    }

    private fun trackBasketViewed() {
        basketViewModel.basket?.let { basket ->
            val items = basketViewModel.basketProducts.map {
                AnalyticsItem(
                    name = it.name,
                    id = it.productId,
                    category = productLookupViewModel.getCategoryName(it.productId),
                    variant = it.choices.joinToString { choice -> choice.name },
                    affiliation = basket.store.storeNumber,
                    totalPrice = it.totalCost,
                    quantity = it.quantity
                )
            }

            AnalyticsEvents.logViewCart(
                items = items,
                total = basket.subtotal,
                storeId = basket.store.storeNumber,
                coupon = basket.coupon?.couponCode,
                discount = basket.couponDiscount,
                handoffMode = basket.deliveryMode,
                orderTime = basket.getOrderTimeType(),
                basketId = basket.basketId
            )
        }
    }

    /**
     * Called from both the data observer and onBasketChanged, so the checkout button stays in step
     * with the consent row.
     */
    private fun updateAlcoholConsent(basketData: BasketData) {
        val required = basketData.isAlcoholConsentRequired
        binding.alcoholConsentLayout.setVisible(required)
        updateCheckoutEnabled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dashboardConfig = DashboardConfig(
            DashboardConfig.TitleType.TEXT,
            getString(R.string.basketTitle),
            DashboardConfig.NavigationIconType.BACK,
            getString(R.string.view_info_accessibility_back_to_our_menu)
        )
        // The dashboard observer follows the fragment lifecycle, not the view lifecycle, so it is
        // added once per fragment instance.
        lifecycle.addObserver(FragmentDashboardObserver(this, dashboardConfig))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. The returned root is attached by the fragment framework.
        binding = FragmentBasketBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Navigates to the elvetro vehicle screen.
     */
    override fun openElvetroVehicle() {

        findNavController().navigate(
            BasketNavDirections.actionWithFlag(true)
        )
    }

    /**
     * Shows a loading indicator.
     */
    fun showLoading() {
        LoadingDialog.showFor(requireActivity(), "")
    }

    /**
     * Dismisses the loading indicator, navigates to the checkout screen
     * and logs a begin checkout analytics event for the current basket.
     */
    override fun openCheckout() {
        // The loading dialog is dismissed first, and hideLoading runs again from the callback.
        LoadingDialog.dismissThen {
            hideLoading()
        }

        findNavController().navigate(R.id.nav_checkout)

        // Uses the basket held by the view model after navigation has been requested; nothing is
        // logged without a basket.
        basketViewModel.basket?.let { basket ->
            val total = basket.subtotal
            val items = basket.products.map {
                AnalyticsItem(
                    name = it.name,
                    id = it.productId,
                    category = productLookupViewModel.getCategoryName(it.productId),
                    variant = it.choices.joinToString { choice -> choice.name },
                    affiliation = basket.store?.storeNumber ?: "",
                    totalPrice = it.totalCost,
                    quantity = it.quantity
                )
            }
            AnalyticsEvents.logBeginCheckout(
                total = total,
                items = items,
                storeId = basket.store?.storeNumber ?: "",
                coupon = basket.coupon?.couponCode,
                discount = basket.couponDiscount,
                handoffMode = basket.deliveryMode,
                orderTime = basket.getOrderTimeType(),
                basketId = basket.basketId
            )
        }
    }

    /**
     * Hides the loading indicator.
     */
    fun hideLoading() {
        LoadingDialog.dismissCurrent()
    }


    override fun onBasketChanged() {
        // Basket callbacks can arrive while the fragment is stopped or detached. Returning early
        // keeps binding and requireActivity from being used then, and onResume calls this again so
        // the screen still catches up.
        if (!lifecycle.currentState
                .isAtLeast(Lifecycle.State.STARTED) || !isAdded
        ) return
        binding.orderDetailsHeader.refreshOrderDetails()
        basketPresenter.updateTotals()
        productAdapter.notifyDataSetChanged()
        updatePromoCodeInput()

        // May still be null. The alcohol, service ware and ToGo bag sections are then left as they
        // were.
        val basketData =
            basketViewModel.suggestionsLiveData.value

        basketData?.let {
            updateAlcoholConsent(it)
            bindServiceWare(it)
            bindZallaDor(it)
        }
        // Re-requests favorites for whatever the adapter now holds.
        syncFavorites()
    }

    override fun showErrorMessage(message: String) {
        MessageDisplay.show(requireActivity(), message, getString(R.string.error_title_sorry))
    }

    override fun showInvalidTimeAlert(message: String) {
        MessageDisplay.show(
            requireActivity(),
            message,
            getString(R.string.basket_invalid_time_alert_title),
            getString(R.string.basket_invalid_time_alert_positive_cta),
            { di, i -> onChangeTimeConfirmed(di, i) },
            "",
            null,
            true,
        )
    }

    /**
     * This method is called when the list of recommended products is updated.
     * It logs one impressions analytics event for the recommended products and shows them.
     * @param products The list of recommended products
     */
    override fun onItemsUpdated(products: List<Product2>) {
        // Impressions are logged only for a non-empty list and an existing basket. setData below
        // runs in every case.
        if (products.isNotEmpty()) {
            basketViewModel.basket?.let { basket ->
                val items = products.map { product ->
                    AnalyticsItem(
                        name = product.name.orEmpty(),
                        id = product.productId,
                        category = productLookupViewModel.getCategoryName(product.productId),
                        variant = "",
                        affiliation = basket.store?.storeNumber ?: "",
                        totalPrice = product.cost,
                        quantity = 1
                    )
                }
                AnalyticsEvents.logViewItemList(
                    listName = "Carousel",
                    items = items,
                    handoffMode = basket.deliveryMode,
                    orderTime = basket.getOrderTimeType(),
                    basketId = basket.basketId
                )
            }
        }
        binding.basketRecommendations.setData(products)
    }

    override fun getSiftAccountId(): String {
        return screenName
    }

    override fun onResume() {
        super.onResume()
        // Runs after the view exists, so a basket that changed while the screen was stopped is
        // redrawn on return.
        onBasketChanged()
        // setText fires the TextWatcher, so savedText is stored again in trimmed form. A saved
        // value of "  no ice " becomes "no ice" after this line.
        binding.specialInstructionEditText.setText(savedText)
        // The screen view is logged to both analytics loggers on every resume, and
        // trackBasketViewed runs each time as well.
        mParticleAnalytics.logScreen("Order", "Cart")
        AnalyticsEvents.logScreenView("Order", "Cart")
        trackBasketViewed()
    }

    override fun onStart() {
        super.onStart()
        // The presenter holds this view only between onStart and onStop. Calls outside that window
        // reach no view.
        basketPresenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        basketPresenter.detachView()
    }


    /**
     * This method is called when the view is created.
     * It initializes the basket presenter and sets up the UI.
     * It also refreshes the basket and passes an applied coupon code to the wallet coupon view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter takes the binding, so it is rebuilt for each new view. It must exist
        // before setupViews, which passes it to BasketItemListener.
        basketPresenter = BasketPresenter(this, binding, mParticleAnalytics, userRepository)
        basketPresenter.refreshBasket()
        setupViews()
        observeViewModels()
        productLookupViewModel

        // When the basket already carries a coupon, the coupon view is given that code as pending.
        basketViewModel.basket?.let { basket ->

            basket.coupon?.couponCode?.let { code ->

                binding.walletCouponView.setPendingCode(code)
            }
        }
    }

}
