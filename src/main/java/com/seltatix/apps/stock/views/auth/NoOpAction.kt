/*
 * Shared function object that does nothing, used as the default cancel callback.
 */
package com.seltatix.apps.stock.views.auth

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
