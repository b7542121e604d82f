/*
 * Exposes the presenter property of one SignUpWithEmailFragment as a bound, mutable Kotlin
 * property reference. get and set read and write through the receiver given to the constructor,
 * and owner, name and signature tell Kotlin reflection which property is meant.
 */
package com.quavalor.texasroadhouse.fragments

import com.quavalor.texasroadhouse.ui.signup.SignUpWithEmailPresenter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SignUpWithEmailFragmentOnDestroyPresenter(receiver: SignUpWithEmailFragment) : MutablePropertyReference0(receiver) {
    public override fun get(): Any? {
        return (receiver as SignUpWithEmailFragment).presenter
    }

    /**
     * Any value other than a non-null SignUpWithEmailPresenter fails the cast and throws.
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
