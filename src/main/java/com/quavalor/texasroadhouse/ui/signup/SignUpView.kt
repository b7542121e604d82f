/*
 * What SignUpPresenter calls on the sign-up screen to set up its UI.
 */
package com.quavalor.texasroadhouse.ui.signup

interface SignUpView {
    fun setUI()
}
