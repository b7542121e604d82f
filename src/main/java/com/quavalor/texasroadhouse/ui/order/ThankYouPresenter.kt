/*
 * Requests the security question for an email from the SecurityQuestions endpoint and maps the
 * outcome onto the view. A successful string goes to onSuccessSQ. An HTTP 401 has its error body
 * parsed as ConnectedPaymentSessionResponse, and its notice goes to unauthorized. Status 164 goes
 * to errorButShowBtn, and every other failure goes to showGenericError. Unlike the other
 * presenters, it reads root, username and company code from the instance's data rather than the
 * static cloudData.
 */
package com.quavalor.texasroadhouse.ui.order

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class ThankYouPresenter(val view: ThankYouView, val apiService: ApiService) {

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private val cloudConnectValue: CloudConnectValues by lazy {
        CloudConnectValues()
    }

    interface ThankYouView : BasePresenterView {
        fun onSuccessSQ(response: String)
        fun errorButShowBtn()
        fun unauthorized(message: String)
    }

    fun getSecurityQuestion(email: String) {
        if (cloudConnectValue.data != null) {
            // Only data itself is checked; aoo_customer_root, username and company_code must also
            // be non-null or the !! operators throw before any request is made.
            compositeDisposable.add(
                apiService.getSecurityQuestion(
                    cloudConnectValue.data?.aoo_customer_root!! + "SecurityQuestions",
                    email,
                    cloudConnectValue.data?.username!!,
                    cloudConnectValue.data?.company_code!!
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<String>() {
                        override fun onSuccess(response: String) {
                            view.onSuccessSQ(response)
                        }

                        override fun onError(e: Throwable) {
                            if (e is HttpException) {
                                if ((e).code() == 401) {
                                    // Reading and parsing the body are wrapped together. A missing
                                    // body, malformed JSON or a null notice all end with
                                    // unauthorized receiving an empty string.
                                    val mError = try {
                                        val errorMessage = e.response()?.errorBody()?.string()
                                        Gson().fromJson(
                                            errorMessage,
                                            ConnectedPaymentSessionResponse::class.java
                                        )
                                    } catch (ex: Exception) {
                                        null
                                    }
                                    view.unauthorized(mError?.notice ?: "")
                                } else if ((e).code() == 164) {
                                    // Status 164 is routed here instead of to the generic error.
                                    view.errorButShowBtn()
                                } else {
                                    view.showGenericError()
                                }
                            } else {
                                // Failures that are not HTTP responses, such as a network failure,
                                // get the generic error.
                                view.showGenericError()
                            }
                        }
                    })
            )
        } else {
            view.showGenericError()
        }
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }
}
