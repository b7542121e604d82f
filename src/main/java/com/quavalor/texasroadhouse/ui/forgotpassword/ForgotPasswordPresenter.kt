/*
 * Validates the email on the forgot password screen and asks the server for that account's
 * security question. emailValidation enables the button only for an address matching Android's
 * EMAIL_ADDRESS pattern; requestSecurityQuestion sends the app key and email as separate arguments
 * and hands a successful reply to the view on the main thread. onDestroy disposes any request
 * still open.
 */
package com.quavalor.texasroadhouse.ui.forgotpassword

import android.util.Patterns

import com.quavalor.texasroadhouse.model.GetSecurityQuestionResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ForgotPasswordPresenter(val view: ForgotPasswordView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface ForgotPasswordView : BasePresenterView {
        fun enableButton()
        fun disableButton()
        fun onSuccessRequestSecurityQuestion(response: GetSecurityQuestionResponse)
    }

    fun emailValidation(email: String) {
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    fun requestSecurityQuestion(email: String) {
        compositeDisposable.add(apiService.requestSecurityQuestion(K_APP_KEY, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<GetSecurityQuestionResponse>() {
                    override fun onSuccess(t: GetSecurityQuestionResponse) {
                        // A refusal shows the server's message, or the generic error when that
                        // message is empty; a network or HTTP failure always gives the generic
                        // error.
                        if (t.status) {
                            view.onSuccessRequestSecurityQuestion(t)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }
}
