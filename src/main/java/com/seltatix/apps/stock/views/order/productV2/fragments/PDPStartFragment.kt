/*
 * Shows the first page of a product detail flow. onCreate loads the product from the navigation
 * arguments into productViewModel. setupUI then fills the header, disclaimers,
 * special-instructions field and a modifier list that cannot scroll itself, and observes quantity,
 * visible-category and scroll-request LiveData. The advance button either submits to the cart or
 * moves on to a sub-category page or the final page, based on the category keys. Upsell views are
 * logged once the first list child attaches and again after scrolling has paused for 200 ms. The
 * listeners for this are installed once per view and reset in onDestroyView.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import app.analytics.navigateWithPopUp
import app.basket.DisclaimerAdapter
import app.basket.getAnalyticsUpsellView
import app.basket.hasAnalyticsUpsellView
import app.basket.hasRouteSideToPreviousPage
import app.carousel.MellaZoViewModel
import app.checkout.order.UpsellViewLogger
import app.checkout.order.UrlLauncher
import app.checkout.order.getOrderTimeType
import com.bumptech.glide.Glide
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryViewItem
import app.databinding2.FragmentPdpBasePageBinding
import app.data.BasketManager
import app.parcel.ModelSerializer
import app.pdp.PDPStartFragmentArgs
import ui.common.setVisible
import common.Resource

class PDPStartFragment : PDPStartFragmentBase(R.layout.fragment_pdp_base_page, FragmentPdpBasePageBinding::bind) {
    private val args: PDPStartFragmentArgs by navArgs()
    private val viewModel: MellaZoViewModel by activityViewModels()

    /**
     * Positions of visible categories that have an upsell view, keyed by their index in the
     * visible-categories map. The map is rebuilt on every change and handed to UpsellViewLogger.
     */
    private var selectedModifiers: MutableMap<Int, ProductModifierCategory> = mutableMapOf()
    private var modifierCategoryItems: MutableList<ProductModifierCategory> = mutableListOf()
    /**
     * Guards against adding the scroll and attach listeners twice for the same view. onDestroyView
     * resets it so a recreated view gets fresh listeners.
     */
    private var scrollListenersInstalled = false
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so that removeCallbacks can cancel a pending run before a new one
     * is posted.
     */
    private val scrollSettleRunnable = Runnable { bindModifierCategories() }

    private fun setupScrollListeners() {
        requireBinding().scrollView.setOnScrollChangeListener(View.OnScrollChangeListener(::onScrollChanged))
        // Log the first upsell views once the first category has been attached
        requireBinding().optionsRecyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) = Unit
            override fun onChildViewAttachedToWindow(view: View) {
                // The listener removes itself, so only the first attached child triggers this
                // early logging. The post waits until that child has been laid out before
                // visibility is checked.
                requireBinding().optionsRecyclerView.removeOnChildAttachStateChangeListener(this)
                view.post { bindModifierCategories() }
            }
        })
    }

    // Log upsell views only after scrolling has settled
    private fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Debounce: each scroll event cancels the pending run and schedules a new one. For
        // example, events at 0, 100 and 150 ms lead to a single logging pass at about 350 ms.
        uiHandler.removeCallbacks(scrollSettleRunnable)
        uiHandler.postDelayed(scrollSettleRunnable, 200)
    }

    private fun bindModifierCategories() {
        // The logger is given the list, the upsell positions and the category list, and calls back
        // for each category it picks. The modifier names are joined with the default ", "
        // separator. A category whose modifiers are null sends no event.
        UpsellViewLogger.logPdpUpsellViewEvents(
            requireBinding().optionsRecyclerView,
            selectedModifiers,
            modifierCategoryItems
        ) { category ->
            category.modifiers?.joinToString { it.name }?.let { modifiers ->
                productViewModel.trackUpsellEvent(
                    eventName = "upsell_view",
                    upsellType = category.getAnalyticsUpsellView(),
                    itemName = modifiers,
                    upsellPosition = AnalyticsEvents.UpsellPosition.INITIAL,
                )
            }
        }
    }

    override fun onProductSelected(
        productName: String,
        productQuantity: Int,
        sendToBasket: Boolean,
    ) {
        // After an add, the user goes either to the basket or back to the menu. The menu route
        // carries the added product's name and quantity.
        if (sendToBasket) {
            findNavController().navigateWithPopUp(PdpStartDirections.toNavBasket())
        } else {
            findNavController().navigateWithPopUp(
                PdpStartDirections.toNavMenu().apply {
                    setAddedProduct(productName)
                    setAddedProductQuantity(productQuantity)
                }
            )
        }
    }

    /**
     * The lowest category key, or 0 when there is none, so this getter never returns null and the
     * !! below cannot fail.
     */
    override val initialQuantity: Int? get() = productViewModel.getMinCategoryKey() ?: 0
    override fun onModifierSelected(category: ProductModifierCategory, modifier: ProductModifier) {
        // The category and modifier are wrapped through ModelSerializer so they can travel as
        // navigation arguments. The route-side flag comes from the category itself.
        val action = PdpStartDirections.toNestedOptionsScreen(
            ModelSerializer.wrap(category),
            ModelSerializer.wrap(modifier),
            initialQuantity!!,
            category.hasRouteSideToPreviousPage()
        )
        findNavController().navigate(action)
    }

    /**
     * Bind UI components, such as button clicks etc.
     */
    override fun bindViewModel() {
        val binding = requireBinding()
        binding.image.setOnClickListener(::onNavigateUpClick)
        binding.pdpAdvanceButton.setOnClickListener { onNextClick(binding) }
        binding.productOptionsBinding.decreaseButton.setOnClickListener(::onDecrementClick)
        binding.productOptionsBinding.increaseButton.setOnClickListener(::onIncrementClick)
    }

    private fun onNavigateUpClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // A return is logged only for a new product, not when an existing item is being edited.
        if (!productViewModel.isEditMode()) AnalyticsEvents.logPdpReturn(AnalyticsEvents.AppVersion.V2)
        findNavController().navigateUp()
    }

    private fun onNextClick(binding: FragmentPdpBasePageBinding) {
        // A null or Int.MAX_VALUE key means there is no category page left to show. The notes text
        // is stored first so that submitToCart includes it.
        if (productViewModel.getMinCategoryKey() == null || productViewModel.getMinCategoryKey() == Int.MAX_VALUE) {
            binding.includedBinding.inputEditText.text?.let {
                productViewModel.setRecipientNameFromNotes(it.toString())
            }
            productViewModel.submitToCart()
        } else {
            // Int.MAX_VALUE acts as the "no next category" value and leads to the final page. Any
            // other key opens that sub page.
            val key = productViewModel.getNextCategoryKey()
            if (key == Int.MAX_VALUE) {
                findNavController().navigate(PdpStartDirections.toPdpFinal())
            } else {
                findNavController().navigate(PdpStartDirections.toPdpSub(key))
            }
        }
    }

    override fun setButtonEnabled(valid: Boolean) {
        requireBinding().pdpAdvanceButton.isEnabled = valid
        // The special-instructions and quantity rows appear only when the selection is valid and
        // the cart is empty.
        requireBinding().includedBinding.rootLayout.setVisible(valid && productViewModel.isCartEmpty())
        requireBinding().productOptionsBinding.rootLayout.setVisible(valid && productViewModel.isCartEmpty())
        refreshFavoriteState()
    }

    override fun showSelectedOption(buttonText: String?) {
        // The favorite button is shown only when no "next" label is pending and the cart is empty.
        // The advance button has three states: next-step text with a label, add or update to cart,
        // or review meal when the cart already has items.
        requireBinding().addToFavoriteButton.setVisible(favoritesViewModel.canAddFavorite() && buttonText == null && productViewModel.isCartEmpty())
        if (buttonText != null) requireBinding().pdpAdvanceButton.setButtonState(
            text = requireContext().getString(R.string.pdp_button_next_text, buttonText),
            price = productViewModel.getTotalPrice(),
        )
        else if (productViewModel.isCartEmpty()) requireBinding().pdpAdvanceButton.setButtonState(
            addToCart = true,
            isUpdating = productViewModel.isEditMode(),
            price = productViewModel.getTotalPrice(),
        )
        else requireBinding().pdpAdvanceButton.setButtonState(
            text = requireContext().getString(R.string.pdp_review_your_meal),
            price = productViewModel.getTotalPrice(),
        )
        // The pills are refreshed on every button-state change because the totals may have changed
        // with the selection.
        updatePills()
    }

    private fun onDecrementClick(@Suppress("UNUSED_PARAMETER") view: View) {
        productViewModel.emitDecrementIfNeeded()
    }

    private fun onIncrementClick(@Suppress("UNUSED_PARAMETER") view: View) {
        productViewModel.emitQuantityIfNeeded()
    }

    //region populate quantity
    private fun updateQuantity(binding: FragmentPdpBasePageBinding, quantity: Int) {
        // The price is read again with each quantity change so the button matches the current
        // total.
        binding.productOptionsBinding.quantityText.text = quantity.toString()
        binding.pdpAdvanceButton.setPriceText(productViewModel.getTotalPrice())
    }
    //endregion

    //region sync selected modifiers
    private fun onModifierCategoriesChanged(
        visibleCategoriesMap: Map<String, ModifierCategoryViewItem>?,
    ) {
        // The index counts every visible category, including those without an upsell view, so keys
        // can have gaps. For example, categories A (no upsell) and B (upsell) give {1: B}.
        selectedModifiers.clear()
        visibleCategoriesMap?.toList()?.forEachIndexed { index, it ->
            if (it.second.category.hasAnalyticsUpsellView()) selectedModifiers[index] = it.second.category
        }
        // The listeners are installed only the first time an upsell category is visible. Before
        // that there is nothing to log.
        if (selectedModifiers.isNotEmpty() && !scrollListenersInstalled) {
            scrollListenersInstalled = true
            setupScrollListeners()
        }
    }
    //endregion

    //region scroll to modifier category
    private fun scrollToCategory(event: Resource<Int>) {
        // A position is acted on only when getContentIfNotHandled yields one.
        event.getContentIfNotHandled()?.let {
            with(requireBinding()) {
                // The target y is the child's top inside the list plus the list's top inside the
                // scroll view, animated over 1000 ms. If the child has no laid-out view, nothing
                // scrolls.
                optionsRecyclerView.layoutManager?.findViewByPosition(it)?.let { childView ->
                    scrollView.smoothScrollTo(
                        0,
                        childView.top + optionsRecyclerView.top,
                        1000
                    )
                }
            }
        }
    }
    //endregion

    //region RV initialisation
    override fun setupUI() {
        val item = productViewModel.product
        with(requireBinding()) {
            summaryText.text = item.productName
            descriptionText.text = item.description

            // The placeholder drawable is shown until the image loads.
            Glide.with(this@PDPStartFragment)
                .load(item.imageUrl)
                .placeholder(R.drawable.img_product_image_placeholder)
                .into(iconImage)

            // The pills start from the base product's cost and calories. updatePills later
            // replaces them with totals.
            labelText.text = getString(R.string.product_cost, item.cost)
            labelText.setVisible(item.cost > 0.0)

            title.text = getString(R.string.product_calories, item.baseCalories)
            title.setVisible(item.baseCalories != null)

            optionsRecyclerView.run {
                // Vertical scrolling is disabled so the outer scrollView does all the scrolling.
                // That is why the upsell debounce listens to scrollView rather than the list.
                layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically() = false
                }
                adapter = this@PDPStartFragment.categoryAdapter
            }

            //Non Compliants
            productViewModel.getDisclaimers()?.let {
                val adapter = DisclaimerAdapter(requireContext(), it) { UrlLauncher.openNutritionInformation(requireActivity()) }
                relatedRecyclerView.layoutManager = LinearLayoutManager(context)
                relatedRecyclerView.adapter = adapter
            }

            //Special requests
            includedBinding.rootLayout.visibility = View.GONE

            includedBinding.inputEditText.apply {
                productViewModel.getSpecialInstructions()?.let { setText(it) }
                // Every edit writes the current note to the view model. A null text is sent as an
                // empty string.
                doAfterTextChanged {
                    productViewModel.setRecipientNameFromNotes(it?.toString() ?: "")
                }
            }

            //Quantity
            productViewModel.quantityLive.observe(viewLifecycleOwner) { updateQuantity(this, it) }

            //Categories
            productViewModel.visibleCategoriesLive.observe(
                viewLifecycleOwner,
                ::onModifierCategoriesChanged
            )
            productViewModel.scrollToPositionLive.observe(viewLifecycleOwner, ::scrollToCategory)
        }
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // basketProduct is present only when an existing basket item is opened. The product
        // argument is required, and the !! below throws if unwrapping gives null.
        val product: BasketProduct? = args.basketProduct?.let { ModelSerializer.unwrap(it) }
        val mainProduct: Product? = ModelSerializer.unwrap(args.product)

        productViewModel.loadProduct(
            product = mainProduct!!,
            allowUpsell = args.isSendToBasketOnAdd,
            listItemName = args.listItemName,
            parentCategoryName = viewModel.getCategoryName(mainProduct.productId),
            basketProduct = product,
            addMethod = args.addMethod,
        )

        // view_item is logged only for a product that is not already in the basket, and only when
        // a basket exists to supply the store and order details.
        if (product == null) {
            BasketManager.getInstance().basket?.let { basket ->
                AnalyticsEvents.logViewItem(
                    total = mainProduct.cost,
                    items = listOf(
                        AnalyticsItem(
                            name = mainProduct.productName,
                            id = mainProduct.productId,
                            category = viewModel.getCategoryName(mainProduct.productId),
                            variant = "",
                            affiliation = basket.store.storeNumber,
                            totalPrice = mainProduct.cost,
                            quantity = 1,
                        ),
                    ),
                    storeId = basket.store.storeNumber,
                    coupon = basket.coupon?.couponCode,
                    discount = basket.couponDiscount,
                    version = AnalyticsEvents.AppVersion.V2,
                    handoffMode = basket.deliveryMode,
                    orderTime = basket.getOrderTimeType(),
                    basketId = basket.basketId,
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A pending logging run is cancelled so it cannot touch the binding after the view is
        // gone. The flag is cleared for the next view.
        uiHandler.removeCallbacks(scrollSettleRunnable)
        scrollListenersInstalled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback logs the return, then disables itself and dispatches back again. This lets
        // the next handler or the default behaviour run instead of this callback being called
        // again.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!productViewModel.isEditMode()) AnalyticsEvents.logPdpReturn(AnalyticsEvents.AppVersion.V2)
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
        with(requireActivity()) {
            // Tying the callback to viewLifecycleOwner removes it automatically when the view is
            // destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        }

        // The second argument is true when the cart is empty or there are no category pages.
        bindFavoriteButton(
            requireBinding().addToFavoriteButton,
            productViewModel.isCartEmpty() || productViewModel.getMinCategoryKey() == null
        )
    }

    /** Handle showing price and calorie pills **/
    private fun updatePills() {
        val binding = requireBinding()
        // Price pill is only visible for a positive price
        val price = productViewModel.getTotalPrice()
        binding.labelText.text = getString(R.string.product_cost, price)
        binding.labelText.setVisible(price > 0.0)
        // A calorie value of "0" hides the calorie pill
        val cals = productViewModel.getTotalCalories().let {
            if (it != "0") it else null
        }
        if (cals != null) {
            binding.title.text = getString(R.string.product_calories, cals)
            binding.title.setVisible(cals.isNotEmpty())
        } else {
            binding.title.setVisible(false)
        }
    }

    companion object
}
