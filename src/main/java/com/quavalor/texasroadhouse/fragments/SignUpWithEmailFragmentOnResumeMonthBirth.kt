/*
 * Binds one SignUpWithEmailFragment as a mutable Kotlin property reference to its _monthBirth
 * string. Reads and writes pass through that receiver, and owner, name and signature identify the
 * property for reflection.
 */
package com.quavalor.texasroadhouse.fragments

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SignUpWithEmailFragmentOnResumeMonthBirth(receiver: SignUpWithEmailFragment) : MutablePropertyReference0(receiver) {
    public override operator fun get(): Any? {
        return (receiver as SignUpWithEmailFragment)._monthBirth
    }

    /**
     * The String? cast lets null through, and it throws for any non-String value.
     */
    public override fun set(value: Any?) {
        (receiver as SignUpWithEmailFragment)._monthBirth = value as String?
    }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SignUpWithEmailFragment::class.java)
    }

    public override fun getName(): String {
        return "_monthBirth"
    }

    public override fun getSignature(): String {
        return "get_monthBirth()Ljava/lang/String;"
    }
}
