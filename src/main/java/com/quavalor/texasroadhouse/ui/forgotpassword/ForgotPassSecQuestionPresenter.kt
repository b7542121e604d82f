/*
 * Checks the email, security question and answer as the user types, and submits them to reset the
 * password. checkValidationFiled toggles the view's button; submitForgetPassword sends one JSON
 * body and reports the result on the main thread. onDestroy disposes any request still pending.
 */
package com.quavalor.texasroadhouse.ui.forgotpassword

import android.util.Patterns

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.requests.SubmitForgetPasswordRequest
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ForgotPassSecQuestionPresenter(val view: ForgotPassSecQuestionView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface ForgotPassSecQuestionView : BasePresenterView {
        fun enableButton()
        fun disableButton()
        fun onForgetPasswordSubmitted(response: BasicResponse)
    }

    fun checkValidationFiled(email: String, securityQuestion: String, securityAnswer: String) {
        // All three have to pass: the email must match Android's EMAIL_ADDRESS pattern and the
        // other two only need to be non-empty, so an answer made of spaces still enables the
        // button.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && securityQuestion.isNotEmpty() && securityAnswer.isNotEmpty()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    fun submitForgetPassword(email: String, securityQuestion: String, securityAnswer: String) {
        // The app key travels inside the request body rather than as a separate argument.
        val request = SubmitForgetPasswordRequest(email, securityQuestion, securityAnswer, K_APP_KEY)
        compositeDisposable.add(apiService.submitForgetPassword(Gson().toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<BasicResponse>() {
                    override fun onSuccess(t: BasicResponse) {
                        // status false shows the server's message when there is one, else the
                        // generic error; a failed request always shows the generic error.
                        if (t.status) {
                            view.onForgetPasswordSubmitted(t)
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
