/*
 * Binds one PaymentFragment's presenter property as a mutable property reference, so it can be
 * read, replaced or described through Kotlin reflection. get and set both cast the bound receiver
 * back to PaymentFragment before touching the property.
 */
package com.quavalor.texasroadhouse.fragments.order

import com.quavalor.texasroadhouse.ui.order.GuestOrderPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class PaymentFragmentOnPausePresenter(receiver: PaymentFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as PaymentFragment).presenter
    }

    override val name: String
        get() = "presenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PaymentFragment::class.java)
    }

    /**
     * A JVM descriptor for the property's getter, returning GuestOrderPresenter.
     */
    override fun getSignature(): String {
        return "getPresenter()Lcom/quavalor/texasroadhouse/ui/order/GuestOrderPresenter;"
    }

    /**
     * Null passes the nullable cast and clears the presenter; any other non-presenter value throws
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as PaymentFragment).presenter = value as GuestOrderPresenter?
    }
}
