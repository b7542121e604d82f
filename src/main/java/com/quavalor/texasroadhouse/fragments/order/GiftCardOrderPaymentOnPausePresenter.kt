/*
 * Exposes one GiftCardOrderPayment's presenter property as a reflective handle. Its get and set
 * read and write that instance directly, and the owner, name and getter-signature overrides
 * identify the property.
 */
package com.quavalor.texasroadhouse.fragments.order

import com.quavalor.texasroadhouse.ui.order.GiftCardPaymentPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to GiftCardOrderPayment.presenter
@Suppress("RedundantVisibilityModifier")
class GiftCardOrderPaymentOnPausePresenter(private val receiver: GiftCardOrderPayment) : MutablePropertyReference0(receiver) {
    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GiftCardOrderPayment::class.java)
    }

    public override val name: kotlin.String
        get() = "presenter";

    public override fun getSignature(): kotlin.String {
        return "getPresenter()Lcom/quavalor/texasroadhouse/ui/order/GiftCardPaymentPresenter;"
    }

    /**
     * Takes the current value on every call rather than a copy captured when the reference was
     * built.
     */
    public override fun get(): kotlin.Any? {
        return receiver.presenter
    }

    /**
     * Passing null clears the presenter, while a value of any other non-presenter type makes the
     * cast throw ClassCastException.
     */
    public override fun set(value: kotlin.Any?) {
        receiver.presenter = value as GiftCardPaymentPresenter?
    }
}
