/*
 * Callback contract with two no-argument methods for discount-code apply and confirm actions.
 */
package com.quavalor.texasroadhouse.interfaces

interface ConfirmSignUpClickListener {
    fun onDiscountCodeApply()
    fun onConfirmClick()
}
