package com.quavalor.texasroadhouse.ui

/**
 * The error callbacks that every presenter's view offers.
 */
interface BasePresenterView {
    fun showGenericError()
    fun showError(error: String)
}
