/*
 * Callbacks LoginPresenter uses to toggle the login control, switch password visibility and report
 * a successful sign-in.
 */
package com.quavalor.texasroadhouse.ui.login

import com.quavalor.texasroadhouse.model.NCRSignUpResponse
import com.quavalor.texasroadhouse.ui.BasePresenterView

interface ILoginView : BasePresenterView {
    fun enableLogin()
    fun disableLogin()
    fun showPassword(isPasswordShowing: Boolean)
    fun successfulLogin(response: NCRSignUpResponse)
}
