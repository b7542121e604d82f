/*
 * Fills a checkout success screen, a CheckoutSuccessView, from the recent order, store and basket
 * that the view already holds, plus the signed-in user from the session component.
 * loadOrderDetails runs the display steps in a fixed order. Each step casts the base view again,
 * and most of them do nothing when no view is attached. The favoriteOrder field is shared state:
 * setFavoriteOrder stores it and then updateFavoriteState mirrors it into the view.
 * addFavoriteOrder hands it to FavoriteOrderManager.removeFavorite through AsyncTasks.runAsync,
 * and onSubmitFailure clears the field afterwards.
 */
package app.checkout.success

import app.location.UserProfile
import app.analytics.AnalyticsEvents
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.olosdk.Exception.OloException
import app.model.common.DeliveryType
import app.data.FavoriteOrderManager
import app.orders.recent.OrderInstructions
import logging.Logger
import delivery.DeliveryMode2
import app.checkout.order.DateFormatUtils
import app.checkout.order.getFirstSilverwareProduct
import app.checkout.order.getProductsWithoutSilverwareOrToGoBag
import app.checkout.order.readyDate
import app.ui.BasePresenter
import drabelio.app.AsyncTasks
import java.util.Date

class CheckoutPresenter : BasePresenter<Any>() {
    /**
     * A null value hides the loading indicator and makes addFavoriteOrder show the receipt screen
     * instead of starting background work.
     */
    private var favoriteOrder: FavoriteOrder? = null

    /**
     * Falls back to the current time when reading the ready date throws, for example with no
     * attached view. The exception is logged and not rethrown.
     */
    private fun getOrderDate(): Date {
        var orderDate = Date()
        try {
            val view = view as CheckoutSuccessView?
            orderDate = view!!.recentOrder.readyDate
        } catch (e: Exception) {
            Logger.e(e)
        }
        return orderDate
    }

    /**
     * Returns null for a guest, which selects the guest wording and hides retry.
     */
    private fun getCurrentUser(): UserProfile? {
        return DrabeLioApplication.getSessionComponent().accountManager().getCurrentUser()
    }

    private fun bindStore() {
        val view = view as CheckoutSuccessView?
        view?.store = view!!.store
    }

    private fun refreshFavorite() {
        val view = view as CheckoutSuccessView?
        if (view?.orderStatus != null) {
            view?.showStoreHours()
        }
    }

    /**
     * setFavoriteOrder already refreshes the favorite flags. Retry is visible only when a user is
     * signed in.
     */
    private fun loadFavoriteOrder() {
        val view = view as CheckoutSuccessView?
        setFavoriteOrder(view?.basket?.favoriteOrder)
        view?.setRetryVisible(getCurrentUser() != null)
    }

    /**
     * Needs an attached view, because the argument uses a non-null cast. Payment visibility
     * follows store.isFavorite, and loading visibility follows whether favoriteOrder is set.
     */
    private fun updateFavoriteState() {
        (view as CheckoutSuccessView?)?.setPaymentVisible((view as CheckoutSuccessView).store.isFavorite)
        (view as CheckoutSuccessView?)?.setLoadingVisible(favoriteOrder != null)
    }

    private fun showConfirmation() {
        val view = view as CheckoutSuccessView?
        if (view != null) {
            val profile = getCurrentUser()
            val title = if (profile != null)
                DrabeLioApplication.getInstance().getString(R.string.checkout_thanks_user, profile.firstName)
            else
                DrabeLioApplication.getInstance().getString(R.string.checkout_thanks_guest_short)
            val store = view.store
            val recentOrder = view.recentOrder
            // The order's delivery mode string is parsed by DeliveryMode2.fromString, and its type
            // picks the label.
            val deliveryMode = recentOrder.deliveryMode.let { DeliveryMode2.fromString(it) }
            val deliveryType = deliveryMode.deliveryModeType
            val pickUp: String
            // DELIVERY and DISPATCH share one label. Any other type throws IllegalStateException,
            // which stops loadOrderDetails before its later steps.
            when (deliveryType) {
                DeliveryType.PICKUP -> pickUp = DrabeLioApplication.getInstance().getString(R.string.checkout_success_pickup)
                DeliveryType.ELVETRO -> pickUp = DrabeLioApplication.getInstance().getString(R.string.checkout_success_elvetro)
                DeliveryType.DELIVERY -> pickUp = DrabeLioApplication.getInstance().getString(R.string.checkout_success_delivery)
                DeliveryType.DISPATCH -> pickUp = DrabeLioApplication.getInstance().getString(R.string.checkout_success_delivery)
                else -> throw IllegalStateException("Unsupported DeliveryMode.")
            }
            // The pattern gives 12-hour time with a marker, so a ready time of 17:05 is shown as
            // 05:05 PM.
            val orderDate = DateFormatUtils.formatDate(getOrderDate(), "hh:mm a")
            val instructions = OrderInstructions.getInstructions(deliveryMode, store)
            val orderNumber = recentOrder.oloId
            // The fourth argument is always an empty string.
            view.showReceipt(title, orderNumber, orderDate, "", instructions, pickUp!!)
        }
    }

    private fun showBasket() {
        val view = view as CheckoutSuccessView?
        if (view != null) {
            val basket = view.basket
            if (basket != null) {
                view.basket = basket
            }
        }
    }

    /**
     * Without a basket the list is empty. Otherwise it holds the filtered products, with the first
     * silverware product, when there is one, appended at the end.
     */
    private fun showCartItems() {
        val v1 = view as CheckoutSuccessView?
        val products = v1?.basket?.let { getProductsWithoutSilverwareOrToGoBag(it) } ?: listOf()

        val v2 = view as CheckoutSuccessView?
        val silverware = v2?.basket?.getFirstSilverwareProduct()

        val v3 = view as CheckoutSuccessView?
        if (silverware != null) {
            v3?.showItems(products + listOf(silverware))
        } else {
            v3?.showItems(products)
        }
    }

    private fun showSpecialInstructions() {
        val v1 = view as CheckoutSuccessView?
        val instructions =
            v1?.basket?.customFields?.firstOrNull { field -> field.label == "Special Instructions" }
        val instructionsStr = instructions?.value ?: ""

        val v2 = view as CheckoutSuccessView?
        v2?.showOrderNumber(instructionsStr)
    }

    /**
     * A signed-in user gets checkout_thanks_user with their first name. A guest gets
     * checkout_thanks_guest, not the short guest string used in showConfirmation.
     */
    private fun showThankYou() {
        val user = getCurrentUser()
        val title = user?.let {
            DrabeLioApplication.getInstance().getString(R.string.checkout_thanks_user, it.firstName)
        } ?: DrabeLioApplication.getInstance().getString(R.string.checkout_thanks_guest)

        (view as CheckoutSuccessView?)?.showTitle(title)
    }

    /**
     * Order matters. If showConfirmation throws on an unsupported delivery type, the steps after
     * it never run, including showOrderDetails.
     */
    fun loadOrderDetails() {
        showThankYou()
        bindStore()
        showConfirmation()
        showCartItems()
        showBasket()
        loadFavoriteOrder()
        updateFavoriteState()
        refreshFavorite()
        showSpecialInstructions()
        (view as CheckoutSuccessView?)?.showOrderDetails()
    }

    fun callStore() {
        val phone = (view as CheckoutSuccessView?)?.store?.phone
        // A null or empty phone leads to showLoading instead of showMessage.
        if (phone != null && phone.isNotEmpty()) {
            (view as CheckoutSuccessView?)?.showMessage(phone)
        } else {
            (view as CheckoutSuccessView?)?.showLoading()
        }
    }

    /**
     * Every assignment refreshes the view flags, so they always match the field.
     */
    fun setFavoriteOrder(favoriteOrder: FavoriteOrder?) {
        this.favoriteOrder = favoriteOrder
        updateFavoriteState()
    }

    fun addFavoriteOrder() {
        if (favoriteOrder == null) {
            (view as CheckoutSuccessView?)?.showReceiptScreen()
            return
        }
        (view as CheckoutSuccessView?)?.clearReceipt()
        // Passes saveFavoriteOrder as the work and onSubmitFailure as the second callback, each
        // bound to this presenter.
        AsyncTasks.runAsync({ saveFavoriteOrder(this) }, { e -> onSubmitFailure(this, e) })
    }

    companion object {

        private fun saveFavoriteOrder(presenter: CheckoutPresenter) {
            // Reads favoriteOrder when the task runs, so a setFavoriteOrder call made before then
            // changes what is passed.
            FavoriteOrderManager.getInstance().removeFavorite(presenter.favoriteOrder)
        }

        private fun onSubmitFailure(presenter: CheckoutPresenter, e: Throwable?) {
            // Refreshes the order status first, whatever the outcome.
            val view1 = presenter.view as CheckoutSuccessView?
            view1?.refreshOrderStatus()
            if (e != null) {
                // Only OloException clears the favorite before showing the error. Every other
                // non-null error is shown while the field is kept.
                if (e is OloException) {
                    presenter.setFavoriteOrder(null)
                }
                val view = presenter.view as CheckoutSuccessView?
                view?.showError(e)
            } else {
                // A null throwable clears the favorite and logs an ORDER favorite removal.
                presenter.setFavoriteOrder(null)
                AnalyticsEvents.logFavoriteRemove(AnalyticsEvents.FavoriteType.ORDER)
            }
        }
    }
}
