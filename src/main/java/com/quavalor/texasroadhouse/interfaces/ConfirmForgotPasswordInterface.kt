/*
 * Single no-argument callback signalling a successful forgot-password submission to its
 * implementer.
 */
package com.quavalor.texasroadhouse.interfaces

interface ConfirmForgotPasswordInterface {
    fun onSuccessSubmittedForgotPassword()
}
