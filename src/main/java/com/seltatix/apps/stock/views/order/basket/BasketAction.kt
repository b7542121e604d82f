/*
 * Lists every request the basket screen can send: adding, removing or re-counting products, a tip
 * as a percentage or an exact amount, a new handoff mode, a discount code, vehicle details, or
 * emptying the basket.
 */
package com.seltatix.apps.stock.views.order.basket

import app.basket.ui.BasketIntent
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.drabelio.core.api.DeliveryMode

sealed class BasketAction : BasketIntent {
    data class Add(val product: Product) : BasketAction()
    data class Remove(val basketProduct: BasketProduct) : BasketAction()
    data class UpdateQuantity(val basketProduct: BasketProduct, val quantity: Int) : BasketAction()
    data class SetTipPercentage(val tipPercentage: Double) : BasketAction()
    data class SetTipExact(val tipExact: Double) : BasketAction()
    data class ChangeHandoffMode(val currentDeliveryMode: DeliveryMode) : BasketAction()
    data class ApplyDiscount(val code: String) : BasketAction()
    /**
     * withValidate travels with the color and model, and whoever handles this action reads it.
     */
    data class VehicleInfo(val color: String, val model: String, val withValidate: Boolean) :
        BasketAction()

    /**
     * Emptying the basket needs no data, so one shared instance is enough.
     */
    object ClearBasket : BasketAction()
}
