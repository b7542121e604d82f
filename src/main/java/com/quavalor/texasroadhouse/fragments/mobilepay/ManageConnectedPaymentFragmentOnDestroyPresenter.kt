/*
 * Exposes the presenter property of one ManageConnectedPaymentFragment as a mutable property
 * reference bound to that fragment. get and set go straight to the property, while owner, name and
 * getter signature describe it as a member of ManageConnectedPaymentFragment.
 */
package com.quavalor.texasroadhouse.fragments.mobilepay

import com.quavalor.texasroadhouse.ui.mobilepay.ManagePaymentWebViewPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ManageConnectedPaymentFragmentOnDestroyPresenter(receiver: ManageConnectedPaymentFragment) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        // Throws UninitializedPropertyAccessException while the lateinit presenter is unset, as
        // after onCreate restarts the app.
        return (receiver as ManageConnectedPaymentFragment).presenter
    }

    /**
     * The cast throws if value is null or not a ManagePaymentWebViewPresenter.
     */
    override fun set(value: Any?) {
        (receiver as ManageConnectedPaymentFragment).presenter = value as ManagePaymentWebViewPresenter
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManageConnectedPaymentFragment::class.java)
    }

    override val name: String
        get() = "presenter"

    override fun getSignature(): String {
        return "getPresenter()Lcom/quavalor/texasroadhouse/ui/mobilepay/ManagePaymentWebViewPresenter;"
    }
}
