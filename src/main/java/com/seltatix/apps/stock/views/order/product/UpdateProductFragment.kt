/*
 * Lets the user edit or delete a product that is already in the basket. The argument bundle
 * carries the product and its basket entry, both decoded through g_2.a. createProductModel builds
 * the model from them, and onViewReady fills the form with the entry's notes, modifiers and
 * quantity. Saving updates the basket on a background task, then sends analytics in which the
 * quantity change decides between an add event and a remove event. Deleting goes through a
 * confirmation dialog; both paths hide loading, then show an error or leave the screen.
 */
package com.seltatix.apps.stock.views.order.product

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected
import com.seltatix.apps.stock.views.order.menu.MenuViewModel
import ee.ProductRowBinding
import eh.AlertDialogUtils
import javax.inject.Inject
import ke.BasketDiscountHelper
import ke.UiUtils
import kotlin.math.abs
import od.CheckoutService
import od.MenuService
import qd.BackgroundTask
import qf.BaseProductFragment
import qf.ProductModel
import qf.UpdateProductFragmentArgs
import user.UserRepository
import xd.AnalyticsTracker
import xd.BasketItemUpdate
import xd.BasketUpdater
import xl.g_2

class UpdateProductFragment : BaseProductFragment() {

    @Inject
    lateinit var mParticleAnalytics: AnalyticsTracker

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Set in onViewCreated and read by populateForm, so it must be assigned before the form is
     * filled or the lateinit access throws.
     */
    private lateinit var rowProductSpecialInstructionsBinding: ProductRowBinding

    override fun getProduct(): Product? {
        // Returns null when the fragment has no arguments.
        return arguments?.let { UpdateProductFragmentArgs.fromBundle(it) }?.let { g_2.a(it.product) as Product? }
    }

    private val menuViewModel: MenuViewModel by activityViewModels()

    private fun getBasketProduct(): BasketProduct? {
        // The basket entry being edited, or null when there are no arguments; populateForm relies
        // on it being present.
        return arguments?.let { g_2.a(UpdateProductFragmentArgs.fromBundle(it).basketProduct) as BasketProduct? }
    }

    private fun showRemoveConfirmation() {
        AlertDialogUtils.showSimpleAlert(activity, getString(R.string.productRemovePrompt), getString(R.string.productRemoveFromOrder), getString(R.string.productRemoveText), DialogInterface.OnClickListener { _, _ ->
            removeProduct()
        }, getString(R.string.cancel_account_cancel_cta), null, true)
    }

    /**
     * Falls back to an empty ProductModel when there are no arguments, so the form still opens
     * without a product.
     */
    override fun createProductModel(categories: List<ProductModifierCategory>): ProductModel {
        val arguments = arguments
        return if (arguments != null) {
            val argOrder = UpdateProductFragmentArgs.fromBundle(arguments)
            if (argOrder != null) {
                val product = g_2.a(argOrder.product) as Product
                val orderItem = g_2.a(argOrder.basketProduct) as BasketProduct?
                ProductModel(product, orderItem, categories)
            } else {
                ProductModel()
            }
        } else {
            ProductModel()
        }
    }

    override fun onProductUpdate(productModel: ProductModel) {
        showLoading()
        BackgroundTask.doAndUpdateUI({
            val oldBasketProduct = getBasketProduct()
            // A missing basket entry counts as quantity 0, so the whole new quantity becomes the
            // change.
            val oldQuantity = (oldBasketProduct?.quantity ?: 0)
            val modifiers = productModel.getModifiers()
            CheckoutService.getInstance().updateProduct(productModel.getBasketProductId(), productModel.getQuantity(), modifiers, productModel.getSpecialInstructions(), "")
            // The unit price is derived as total price divided by quantity, matching the value
            // used for the cart event below.
            mParticleAnalytics.trackProductUpdated(productModel.getProduct().productName, productModel.getProduct().productId.toString(), productModel.getTotalPrice() / productModel.getQuantity(), productModel.getQuantity(), userRepository.getCurrentUser()?.emailAddress)
            val quantityDiff = productModel.getQuantity() - oldQuantity
            // The event covers only the changed units: a total of 30 for quantity 3, against an
            // old quantity of 1, gives a change of 2, a unit price of 10, a value of 20 and a
            // count of 2.
            val updateModel = BasketItemUpdate(productModel.getProduct().productName, productModel.getProduct().productId, menuViewModel.getProductName(productModel.getProduct().productId), productModel.getModifiers().joinToString { it.productModifier.name }, CheckoutService.getInstance().getBasket().store.storeNumber, productModel.getTotalPrice() / productModel.getQuantity() * abs(quantityDiff), abs(quantityDiff))
            CheckoutService.getInstance().getBasket()?.let {
                val couponCode = it.coupon?.couponCode
                val couponDiscount = it.couponDiscount
                // A higher quantity is tracked as an add, a lower one as a removal
                if (quantityDiff > 0) {
                    BasketUpdater.trackAddToCart(listOf(updateModel), it.basketId, it.store.storeNumber, it.deliveryMode, BasketDiscountHelper.getOrderType(it), BasketUpdater.Source.PDP, couponCode = couponCode, couponDiscount = couponDiscount, eventVersion = BasketUpdater.EventVersion.V1)
                } else if (quantityDiff < 0) {
                    // An unchanged quantity, such as when only modifiers or notes were edited,
                    // sends neither event.
                    BasketUpdater.trackRemoveFromCart(updateModel, couponCode, couponDiscount, it.deliveryMode, BasketDiscountHelper.getOrderType(it), it.basketId)
                }
            }
        }, { error ->
            hideLoading()
            // A null error means the update succeeded, so the screen is closed by going back.
            if (error != null) {
                UiUtils.showLoyaltyError(activity, error)
            } else {
                activity?.onBackPressed()
            }
        })
    }

    private fun populateForm() {
        val basketProduct = getBasketProduct()
        // The !! means this throws if the arguments carry no basket entry.
        rowProductSpecialInstructionsBinding.productNotes.setText(basketProduct!!.specialInstructions)

        val orderChoices = basketProduct.choices
        val productModifiers = MenuService.getInstance().getModifiersById()
        // Each saved choice is looked up by optionId in the full modifier map and added, with its
        // quantity, to the shared selection list.
        for (orderChoice in orderChoices) {
            val productModifier = productModifiers[orderChoice.optionId]
            val modifierSelected = ProductModifierSelected(productModifier, orderChoice.quantity)
            getSelectedModifiers().add(modifierSelected)
        }
        // Applied after the modifiers, so the quantity shown matches the basket entry.
        updateQuantity(basketProduct.quantity)
    }

    override fun onViewReady() {
        populateForm()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete, menu)
        UiUtils.tintMenu(menu, R.color.colorAction)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The delete action only opens the confirmation; removal happens when the user confirms
        // it.
        if (item.itemId == R.id.delete) {
            showRemoveConfirmation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rowProductSpecialInstructionsBinding = ProductRowBinding.inflate(layoutInflater)
        getFragmentBinding().toolbarTitle.text = getString(R.string.productUpdate)
    }

    private fun removeProduct() {
        showLoading()
        BackgroundTask.doAndUpdateUI({
            // Removes the basket entry from the arguments, not the edited model, so unsaved
            // changes play no part.
            CheckoutService.getInstance().removeProduct(getBasketProduct())
        }, { error ->
            hideLoading()
            if (error != null) {
                UiUtils.showLoyaltyError(activity, error)
            } else {
                activity?.onBackPressed()
            }
        })
    }

}
