/*
 * Wraps one SignUpWithEmailFragment as a bound, mutable reference to its presenter property. get
 * and set go straight through that receiver, while owner, name and signature identify the property
 * to Kotlin reflection.
 */
package com.quavalor.texasroadhouse.fragments

import com.quavalor.texasroadhouse.ui.signup.SignUpWithEmailPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SignUpWithEmailFragmentOnPausePresenter(receiver: SignUpWithEmailFragment) : MutablePropertyReference0(receiver) {
    public override fun get(): Any? {
        return (receiver as SignUpWithEmailFragment).presenter
    }

    /**
     * Anything that is not a non-null SignUpWithEmailPresenter fails the cast and throws.
     */
    public override fun set(value: Any?) {
        (receiver as SignUpWithEmailFragment).presenter = value as SignUpWithEmailPresenter
    }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SignUpWithEmailFragment::class.java)
    }

    public override val name: String
        get() = "presenter"

    public override fun getSignature(): String {
        return "getPresenter()Lcom/quavalor/texasroadhouse/ui/signup/SignUpWithEmailPresenter;"
    }
}
