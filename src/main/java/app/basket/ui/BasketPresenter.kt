/*
 * Drives the basket screen. Each user action (promo code, quantity change, removal, checkout)
 * shows a loading dialog and runs the basket change off the main thread through
 * AsyncTasks.runAsync. Its completion callback then dismisses the dialog and either shows the
 * throwable or tells the fragment or the attached BasketListener that the basket changed. The
 * basket is read through getBasket from the BasketManager singleton, so each step sees what the
 * previous change left there. Analytics calls run inside the background tasks right after each
 * change, and checkout results funnel into handleOrderResult.
 */
package app.basket.ui

import android.app.Activity
import android.view.View
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import app.analytics.MParticleEventLogger
import app.checkout.DiscountInfo
import app.checkout.OrderTotalData
import app.checkout.order.BasketUtils
import app.checkout.order.getOrderTimeType
import app.checkout.order.getProductsWithoutSilverwareOrToGoBag
import app.checkout.order.getSubtotalWithoutZallaDor
import app.checkout.order.zallaDorCost
import app.checkout.order.hasModelAndColor
import app.checkout.order.hasScheduledTime
import app.checkout.order.trackAddToCart
import app.data.BasketManager
import app.data.MenuManager
import app.data.DrabeLioSdk
import app.databinding2.FragmentBasketBinding
import delivery.DeliveryMode2 as DeliveryMode
import app.dialogs2.LoadingDialog
import messages.MessageDisplay
import rx.Observable
import app.ui.BasePresenter
import app.location.Product2
import user.UserRepository
import logging.Logger
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.BasketSummary
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.app.common.android.AddMethod
import com.seltatix.apps.stock.views.order.basket.BasketFragment
import com.seltatix.olosdk.Exception.OloException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import drabelio.app.AsyncTasks

class BasketPresenter(
    private val fragment: BasketFragment,
    private val binding: FragmentBasketBinding,
    private val analytics: MParticleEventLogger,
    private val userRepo: UserRepository
) : BasePresenter<BasketListener>() {

    /**
     * Only refreshBasket writes this list, and it does so on the main thread, clearing it before
     * refilling it.
     */
    var crossSells: ArrayList<Product> = ArrayList()
        private set

    /**
     * The view is registered before checkTimeSelection runs, because that check reads view to show
     * its alert.
     */
    override fun attachView(view: BasketListener?) {
        super.takeView(view)
        checkTimeSelection()
    }

    fun applyPromoCode(promoCode: String) {
        LoadingDialog.showFor(
            fragment.requireActivity(),
            fragment.getString(R.string.basket_product_apply_promo_code_status)
        )
        AsyncTasks.runAsync({
            val basket = getBasket()
            // Works as a toggle: a basket that already has a coupon discount above zero has its
            // coupons removed and promoCode is ignored. For example, a discount of 5.0 removes the
            // coupons and 0.0 applies the code.
            if (basket?.couponDiscount!! > 0) {
                BasketManager.getInstance().removeCoupons()
            } else {
                BasketManager.getInstance().applyPromoCode(promoCode)
            }
        }, {
            LoadingDialog.dismissCurrent()
            // onBasketChanged runs whether or not the task failed; the error, if any, is shown
            // after it.
            fragment.onBasketChanged()
            if (it != null)
                BasketUtils.showThrowableError(fragment.requireActivity(), it)
        })
    }

    fun checkout(activity: Activity, specialInstructions: String) {
        // The checks run in order: scheduled and ASAP time, then a non-null basket, then at least
        // one product other than silverware or a to-go bag. Any failure returns before the loading
        // dialog appears.
        if (!checkOrderable(activity)) return
        val basket = getBasket() ?: return
        val orderableProducts = getProductsWithoutSilverwareOrToGoBag(basket)
        if (orderableProducts.isEmpty()) {
            MessageDisplay.show(fragment.requireActivity(), fragment.getString(R.string.basketAddItems))
            return
        }
        LoadingDialog.showFor(fragment.requireActivity(), fragment.getString(R.string.pleaseWait))
        // Instructions are written when the user typed some, or when the stored "Special
        // Instructions" value is not already empty, so clearing the text also clears the stored
        // value. A basket with no such field also passes this test, but setSpecialInstructions
        // then changes nothing. The basket is refreshed either way.
        val saveSpecialInstructionsTask = {
            if (specialInstructions.isNotEmpty() || basket.customFields.firstOrNull { it.label == "Special Instructions" }?.value != "") {
                setSpecialInstructions(BasketManager.getInstance().basket, specialInstructions)
            }
            BasketManager.getInstance().refreshBasket()
        }
        // A null throwable means success and falls through to the last branch. Codes 210 and 400
        // from DrabeLioException get their own alerts and never reach handleOrderResult.
        val onCheckoutFinished: (Throwable?) -> Unit = { throwable: Throwable? ->
            if (throwable is OloException) {
                // The dialog is not dismissed here. handleOrderResult receives the result of
                // re-applying the first applied reward, not the OloException, and it dismisses the
                // dialog only when it gets a throwable.
                if (basket.appliedRewards.isNotEmpty()) AsyncTasks.runAsync({
                    BasketManager.getInstance().applyReward(
                        basket.appliedRewards[0]
                    )
                }, { ex -> handleOrderResult(ex) })
                else
                    handleOrderResult(throwable)
            } else if (throwable is DrabeLioException && throwable.errorCode == 210) {
                LoadingDialog.dismissCurrent()
                // A null message falls back to the generic error string; a present message is
                // trimmed first.
                val message = throwable.message?.trim() ?: fragment.getString(R.string.generic_error)
                view?.showInvalidTimeAlert(message)
            } else if (throwable is DrabeLioException && throwable.errorCode == 400) {
                LoadingDialog.dismissCurrent()
                val message = throwable.message?.trim() ?: fragment.getString(R.string.generic_time_selection_error)
                view?.showErrorMessage(message)
            } else {
                LoadingDialog.dismissCurrent()
                handleOrderResult(throwable)
            }
        }
        AsyncTasks.runAsync(saveSpecialInstructionsTask, onCheckoutFinished)
    }

    fun decreaseQuantity(product: BasketProduct, category: String) {
        // A quantity of 1 is removed outright through removeProduct instead of being set to zero.
        if (product.quantity == 1) {
            removeProduct(product, category)
            return
        }

        LoadingDialog.showFor(
            fragment.requireActivity(),
            fragment.getString(R.string.basket_product_decrease_status)
        )
        AsyncTasks.runAsync({
            BasketManager.getInstance().changeProductQuantity(product, product.quantity - 1)
            // The unit price is totalCost divided by quantity. For example, 12.0 at quantity 3
            // gives 4.0, and the analytics call reports the new quantity of 2.
            val basketProductPrice = product.totalCost / product.quantity
            analytics.removeFromCart(
                product.name,
                product.productId,
                product.quantity - 1,
                basketProductPrice,
                userRepo.currentUser()?.emailAddress
            )
            // This also logs a remove-from-cart event through AnalyticsEvents, with a quantity of
            // 1.
            trackProductUpdate(product, category)
        }, {
            LoadingDialog.dismissCurrent()
            if (it != null)
                BasketUtils.showThrowableError(fragment.requireActivity(), it)
            else
                refreshView()

        })
    }

    fun getDeliveryMode(): DeliveryMode? {
        return getBasket()?.getDeliveryMode()
    }

    fun increaseQuantity(product: BasketProduct, category: String) {
        LoadingDialog.showFor(
            fragment.requireActivity(),
            fragment.getString(R.string.basket_product_increase_status)
        )
        // The product list is captured before the quantity changes, then handed to trackAddToCart
        // on the basket read after the change. The lambda passed along maps every product to the
        // same category.
        val increaseProductQuantityTask = {
            val basket = getBasket()
            val products = basket?.products ?: emptyList()
            BasketManager.getInstance().changeProductQuantity(product, product.quantity + 1)
            val basketProductPrice = product.totalCost / product.quantity
            analytics.addToCart(
                product.name,
                product.productId.toString(),
                basketProductPrice.toDouble(),
                product.quantity + 1,
                userRepo.currentUser()?.emailAddress
            )

            val b = getBasket()
            b?.trackAddToCart(AddMethod.CART, null, { _, _ -> category }, products, null)

            Unit
        }
        // On success the listener is notified through refreshView; on failure only the error is
        // shown.
        val onIncreaseFinished = { throwable: Throwable? ->
            LoadingDialog.dismissCurrent()
            if (throwable != null)
                BasketUtils.showThrowableError(fragment.requireActivity(), throwable)
            else
                refreshView()
        }
        AsyncTasks.runAsync(increaseProductQuantityTask, onIncreaseFinished)
    }

    fun refreshBasket() {
        val basket = getBasket() ?: return
        loadCrossSells()
        val products: List<Product> = emptyList()
        // Runs on the Default dispatcher: it sets the delivery address for Delivery or Dispatch
        // baskets, then loads the store menu. Any exception is logged and not rethrown.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            try {
                if (basket.getDeliveryMode() == DeliveryMode.Delivery || basket.getDeliveryMode() == DeliveryMode.Dispatch) {
                    fragment.setDeliveryAddress(BasketManager.getInstance().customer)
                }
                MenuManager.getInstance().getMenu(basket.store)
            } catch (ex: Exception) {
                Logger.logException(ex)
            } finally {
                // The finally block always switches to the main thread to rebuild crossSells and
                // notify the fragment, so onBasketChanged runs even after a failure.
                withContext(Dispatchers.Main) {
                    crossSells.clear()
                    crossSells.addAll(products)
                    fragment.onBasketChanged()
                }
            }
        }
    }

    fun getBasket(): com.seltatix.DrabeLioCoreSDK.Models.Basket? {
        return BasketManager.getInstance().basket
    }

    fun updateTotals() {
        val b = getBasket()
        if (b != null) {
            var discountInfo: DiscountInfo? = null
            val couponDiscount = b.couponDiscount
            // A discount is shown only when couponDiscount is at least 0.01. For example, 0.005
            // yields no DiscountInfo.
            if (!(couponDiscount < 0.01)) {
                discountInfo = DiscountInfo(b.coupon.couponCode, b.couponDiscount)
            }
            // The subtotal excludes the zallaDor cost, which is passed to OrderTotalData as its
            // own field.
            val subtotal = b.getSubtotalWithoutZallaDor()
            val tax = b.salesTax
            val total = b.total
            val deliveryFee = b.deliveryFee
            val zallaDor = b.zallaDorCost
            fragment.setOrderTotal(
                OrderTotalData(
                    subtotal,
                    tax = tax, total = total, deliveryFee = deliveryFee, discountInfo = discountInfo, zallaDor = zallaDor
                )
            )
            binding.checkoutButton.visibility = View.VISIBLE
        } else {
            // With no basket, the totals are cleared to defaults and the checkout button is
            // hidden.
            fragment.setOrderTotal(OrderTotalData())
            binding.checkoutButton.visibility = View.GONE
        }
    }

    /**
     * The time-slot check shows its alert itself. The ASAP validation result from BasketUtils is
     * returned as is.
     */
    private fun checkOrderable(activity: Activity): Boolean {
        if (!isTimeSlotValid()) {
            (view as BasketListener).showInvalidTimeAlert(fragment.getString(R.string.generic_time_selection_error))
            return false
        }
        val basket = BasketManager.getInstance().basket
        return BasketUtils.validateAsapTime(activity, basket)
    }

    private fun checkTimeSelection() {
        if (!isTimeSlotValid()) {
            (view as BasketListener).showInvalidTimeAlert(fragment.getString(R.string.generic_time_selection_error))
        }
    }

    private fun isTimeSlotValid(): Boolean {
        val basket = getBasket()
        // A missing basket counts as valid; otherwise the result is whatever hasScheduledTime
        // returns.
        return basket?.hasScheduledTime() ?: true
    }

    /**
     * In the background, this fetches the basket summary and keeps menu categories whose id
     * appears in its categoryIds, and store products whose chain product id appears in its
     * chainProductIds. It then posts the products to the view on the main thread. Failures are
     * only logged, with no dialog or alert.
     */
    private fun loadCrossSells() {
        val basket = getBasket() ?: return
        // LinkedHashMap keeps the parsed categories in the order the menu lists them.
        val categories: MutableMap<String, List<ProductCategory>> = LinkedHashMap<String, List<ProductCategory>>()
        val products: ArrayList<Product2> = ArrayList<Product2>()
        AsyncTasks.runAsync({
            val basketSummary: BasketSummary = DrabeLioSdk.getInstance().getBasketSummary(basket)
            categories.putAll(
                ProductCategory.getParsedProductCategories(
                    Observable.from(
                        MenuManager.getInstance().getMenu(basket.store) as List<ProductCategory>
                    )
                        .filter { category: ProductCategory ->
                            basketSummary.categoryIds.contains(category.productCategoryId)
                        }
                        .toList().toBlocking().firstOrDefault(ArrayList())
                )
            )
            products.addAll(
                Observable.from(
                    MenuManager.getInstance().getProducts(basket.store) as List<Product>
                )
                    .filter { prod: Product -> basketSummary.chainProductIds.contains(prod.getChainProductId()) }
                    .toList()
                    .toBlocking().firstOrDefault(ArrayList())
            )
            AsyncTasks.postToMain {
                view?.onItemsUpdated(products)
            }
        }, { e -> Logger.logError(e, "Failed to load cress sells.") })
    }

    private fun removeProduct(product: BasketProduct, category: String) {
        // removeProducts takes a list, so the single product is wrapped in one.
        val products = ArrayList<BasketProduct>()
        products.add(product)
        LoadingDialog.showFor(
            fragment.requireActivity(),
            fragment.getString(R.string.productRemoveStatus)
        )
        AsyncTasks.runAsync({
            BasketManager.getInstance().removeProducts(products)
            val basketProductPrice = product.totalCost / product.quantity
            analytics.removeFromCart(
                product.name,
                product.productId,
                0,
                basketProductPrice,
                userRepo.currentUser()?.emailAddress
            )
            trackProductUpdate(product, category)
        }, { t ->
            LoadingDialog.dismissCurrent()
            if (t != null) {
                BasketUtils.showThrowableError(fragment.requireActivity(), t)
            } else {
                refreshView()
            }
        })
    }

    /**
     * Only an existing field labelled "Special Instructions" is updated and sent. If no field
     * matches, nothing is sent.
     */
    private fun setSpecialInstructions(basket: Basket, specialInstructions: String) {
        val customFields = basket.customFields
        val specialInstructionsCustomField =
            customFields.firstOrNull { it.label == "Special Instructions" }
        if (specialInstructionsCustomField != null) {
            specialInstructionsCustomField.value = specialInstructions
            BasketManager.getInstance().setCustomField(specialInstructionsCustomField)
        }
    }

    private fun trackProductUpdate(product: BasketProduct, category: String) {
        // Does nothing without a basket. The item carries the unit price, a quantity of 1, the
        // choice names joined by commas, and the store number, or an empty string when the store
        // is null.
        getBasket()?.let { basket ->
            val item = AnalyticsItem(
                product.name,
                product.productId,
                category,
                product.choices.joinToString { it.name },
                basket.store?.storeNumber ?: "",
                product.totalCost / product.quantity,
                1
            )
            AnalyticsEvents.logRemoveFromCart(
                item,
                basket.coupon?.couponCode,
                basket.couponDiscount,
                basket.deliveryMode,
                basket.getOrderTimeType(),
                basket.basketId
            )
        }
    }

    /**
     * Does nothing when no view is attached. On success the loading dialog stays up while the next
     * screen opens; on error it is dismissed, the throwable is recorded in Crashlytics, and then
     * it is shown to the user.
     */
    private fun handleOrderResult(throwable: Throwable?) {
        val listener = view
        if (listener != null) {
            if (throwable == null) {
                // A Elvetro basket without model and color info goes to the vehicle screen
                // (openElvetroVehicle) first; any other basket goes on to checkout (openCheckout).
                if (getDeliveryMode() == DeliveryMode.Elvetro && getBasket()?.hasModelAndColor() == false) {
                    listener.openElvetroVehicle()
                } else
                    listener.openCheckout()
            } else {
                LoadingDialog.dismissCurrent()
                FirebaseCrashlytics.getInstance().recordException(throwable)
                BasketUtils.showThrowableError(fragment.requireActivity(), throwable)
            }
        }
    }
    /**
     * Notifies the attached listener, not the fragment directly.
     */
    private fun refreshView() {
        view?.onBasketChanged()
    }
}
