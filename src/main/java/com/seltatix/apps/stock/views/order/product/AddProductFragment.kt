/*
 * Shows the product-detail screen for adding one product to the basket, filling in the getProduct,
 * buildProductModel and submitProduct hooks of BaseProductFragment. The product is decoded from
 * the navigation arguments. On submit, addProductToBasket runs through BackgroundExecutor, and
 * onProductAdded then either shows the error or navigates away. Each resume logs screen and
 * item-view analytics from the current basket. View creation stores the list-item name that later
 * decides whether the product is flagged as an upsell.
 */
package com.seltatix.apps.stock.views.order.product

import analytics.AnalyticsItem
import analytics.BasketUpdater
import analytics.MParticleAnalytics
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import checkout.CheckoutService
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.app.common.android.AddListItemName
import com.seltatix.apps.stock.views.order.menu.MenuViewModel
import extensions.basketAnalyticsType
import extensions.showError
import extensions.trackBasketUpdate
import javax.inject.Inject
import productdetail.AddProductFragmentArgs
import productdetail.BaseProductFragment
import productdetail.ProductModel
import serialization.ArgumentDecoder
import tasks.BackgroundExecutor

class AddProductFragment : BaseProductFragment() {

    @Inject
    lateinit var mParticleAnalytics: MParticleAnalytics

    private val navArgs: AddProductFragmentArgs by navArgs()

    private val menuViewModel: MenuViewModel by activityViewModels()

    /**
     * Starts as UNDEFINED and is replaced from the navigation arguments in onViewCreated;
     * addProductToBasket checks it against the two cross-sell values.
     */
    private var addListItemName: AddListItemName = AddListItemName.UNDEFINED

    /**
     * Decodes the serialized product argument again on every call; returns null when the fragment
     * has no arguments bundle.
     */
    override fun getProduct(): Product? {
        return arguments?.let {
            ArgumentDecoder.decode(AddProductFragmentArgs.fromBundle(it).productArgument) as Product?
        }
    }

    /**
     * Uses the same decoding as getProduct; if the arguments or the decoded product are missing,
     * it falls back to an empty ProductModel instead of failing.
     */
    override fun buildProductModel(categories: List<ProductModifierCategory>): ProductModel {
        return arguments?.let {
            (ArgumentDecoder.decode(AddProductFragmentArgs.fromBundle(it).productArgument) as Product?)
                ?.let { product -> ProductModel(product, categories) }
        } ?: ProductModel()
    }

    /**
     * Loading stays visible until onProductAdded hides it, on both the error path and the success
     * path.
     */
    override fun submitProduct(productModel: ProductModel) {
        showLoading()
        // addProductToBasket is the task, and its outcome goes to onProductAdded; a null error
        // there means the add succeeded.
        BackgroundExecutor.execute({
            addProductToBasket(productModel)
        }) { error: Throwable? ->
            onProductAdded(productModel, error)
        }
    }

    private fun onProductAdded(productModel: ProductModel, error: Throwable?) {
        if (error != null) {
            hideLoading()
            showError(activity, error)
            return
        }

        hideLoading()

        // returnDirectly picks between going straight back and the product-added destination,
        // which receives the product name and the chosen amount.
        val action: NavDirections = if (navArgs.returnDirectly) {
            AddProductFragmentDirections.actionReturn()
        } else {
            AddProductFragmentDirections.actionProductAdded().apply {
                setProductName(productModel.product.productName)
                setProductPrice(productModel.amount)
            }
        }

        findNavController().navigate(action)
    }

    private fun addProductToBasket(productModel: ProductModel) {
        val productModifiers = productModel.selectedModifiers
        // Snapshot of the basket contents taken before addProduct, so trackBasketUpdate can
        // compare against the state before this add; a missing basket counts as empty.
        val products = CheckoutService.getInstance().basket?.products ?: listOf()
        val product = productModel.product

        // Only products reached from the cross-sell carousel or modal are marked as upsells; the
        // flag is set on the product object itself before it is handed to addProduct.
        if (addListItemName == AddListItemName.CROSS_SELL_CAROUSEL ||
            addListItemName == AddListItemName.CROSS_SELL_MODAL
        ) {
            product.upsell = true
        }

        CheckoutService.getInstance().addProduct(
            product,
            productModel.amount,
            productModifiers,
            productModel.specialInstructions,
            productModel.recipient
        )
        // Tracking happens only if a basket exists after the add; the category name comes from the
        // shared menu view model, using this product's id.
        CheckoutService.getInstance().basket?.let { basket ->
            with(productModel.product) {
                basket.trackBasketUpdate(
                    screen = BasketUpdater.Screen.PDP,
                    categoryNameProvider = { _, _ -> menuViewModel.getCategoryName(productId) },
                    previousProducts = products,
                    version = BasketUpdater.Version.V1
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        getProduct()?.let {
            mParticleAnalytics.logScreenView("Product Detail", it.productName)
            BasketUpdater.logScreen("Product Detail", it.productName)
            val basket = CheckoutService.getInstance().basket
            val storeNumber = basket.store.storeNumber
            // One analytics item with quantity 1 at the product's cost, categorised through the
            // menu view model.
            val items = listOf(
                AnalyticsItem(
                    it.productName,
                    it.productId,
                    menuViewModel.getCategoryName(it.productId),
                    "",
                    storeNumber!!,
                    it.cost,
                    1
                )
            )
            BasketUpdater.logViewItem(
                it.cost,
                items,
                storeNumber,
                basket.coupon?.couponCode,
                basket.couponDiscount,
                BasketUpdater.Version.V1,
                basket.deliveryMode,
                basketAnalyticsType(basket),
                basket.basketId
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.text = getString(R.string.productAdd)
        // Touches the lazy delegate so the shared view model is created now.
        menuViewModel
        // Bound to the view lifecycle, so the callback is dropped when the view is destroyed. Each
        // back press is logged, then the callback disables itself and dispatches back again, so
        // the default handling runs instead of re-entering this callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    BasketUpdater.logBackPressed(BasketUpdater.Version.V1)
                    if (isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })

        // Must be set before the user can submit, so that addProductToBasket sees the source the
        // product was opened from.
        addListItemName = navArgs.addListItemName
    }

    private companion object
}
