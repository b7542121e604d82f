package com.quavalor.texasroadhouse.ui.signup

class MainLoginPresenter(val view: MainLoginView) {

    interface MainLoginView {
        fun setUI()
    }

    // The app has one user mode, so its UI always applies.
    fun setUIDependUserMode() {
        view.setUI()
    }
}
