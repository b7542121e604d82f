/*
 * Exposes the presenter property of one PayBillFragment as a mutable property reference bound to
 * that fragment. get and set go straight to the property, and the metadata reports the owner
 * class, the name presenter and its getter signature.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import com.quavalor.texasroadhouse.ui.mobilepay.PayBillPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class PayBillFragmentOnPausePresenter(receiver: PayBillFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        // Returns whatever the fragment's presenter getter yields.
        return (receiver as PayBillFragment).presenter
    }

    /**
     * Throws unless value is a non-null PayBillPresenter.
     */
    override fun set(value: Any?) {
        (receiver as PayBillFragment).presenter = value as PayBillPresenter
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PayBillFragment::class.java)
    }

    override fun getName(): String {
        return "presenter"
    }

    override fun getSignature(): String {
        return "getPresenter()Lcom/quavalor/texasroadhouse/ui/mobilepay/PayBillPresenter;"
    }
}
