/*
 * Keeps a SimpleOrderDetailsView in step with the basket held by BasketManager. On attach it draws
 * the current basket once and then subscribes to the manager's event bus. Each non-null basket
 * from the bus is posted to the view's thread and drawn through applyBasket, and detach
 * unsubscribes. setEditable wires or clears the store and time edit actions, which navigate
 * through the global nav directions.
 */
package com.seltatix.apps.stock.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.findNavController
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import app.data.BasketManager
import app.delivery.orderDetails
import rx.Subscription
import app.di.GlobalNavDirections
import rx.schedulers.Schedulers

class BasketConnectedOrderDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleOrderDetailsView(context, attrs, defStyleAttr) {

    private var subscription: Subscription? = null

    /**
     * Skips null baskets and posts the drawing to the view's UI thread, because the bus
     * subscription is set up on the io scheduler.
     */
    private fun onBasketChanged(basket: Basket?) {
        if (basket != null) {
            post {
                applyBasket(basket)
            }
        }
    }

    private fun applyBasket(basket: Basket) {
        val orderDetails = orderDetails(basket, resources, isEditable)
        setOrderDetailsData(orderDetails)
    }

    /**
     * findNavController throws if this view is not inside a navigation host's hierarchy.
     */
    private fun openStoreEditor() {
        findNavController().navigate(GlobalNavDirections.navActionGlobalChangeBasketStore())
    }

    private fun openTimeEditor() {
        findNavController().navigate(GlobalNavDirections.navActionGlobalChangeBasketTime())
    }

    fun refreshOrderDetails() {
        BasketManager.getInstance().basket?.let {
            applyBasket(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout editor preview has no basket to read and no bus to join.
        if (isInEditMode) return
        refreshOrderDetails()

        subscription = BasketManager.getInstance().eventBus
            .subscribeOn(Schedulers.io())
            .subscribe {
                onBasketChanged(it)
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.unsubscribe()
    }

    fun setEditable(isEditable: Boolean) {
        if (isEditable) {
            setOnStoreEditClickListener {
                openStoreEditor()
            }
            setOnTimeEditBtn {
                openTimeEditor()
            }
        } else {
            setOnStoreEditClickListener(null)
            setOnTimeEditBtn(null)
        }
    }
}
