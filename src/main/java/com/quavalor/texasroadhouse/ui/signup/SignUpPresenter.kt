package com.quavalor.texasroadhouse.ui.signup

class SignUpPresenter(val view: SignUpView) {

    // The app has one user mode, so its UI always applies.
    fun setUIDependUserMode() {
        view.setUI()
    }
}
