/*
 * Looks up a receipt code on the server and turns the answer into one view callback. sendCode runs
 * the request on the IO scheduler and delivers the result on the main thread. It keeps the
 * subscription in compositeDisposable, which onDestroy clears so no callback reaches a view that
 * is gone. A reply with status true goes to onSendCodeSuccess. A failed reply shows its message,
 * or a generic error when the message is empty. An HTTP 401 is read as a BasicResponse whose
 * notice goes to unauthorized.
 */
package com.quavalor.texasroadhouse.ui.mobilepay

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.PayCodeResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * Looks up the check behind a receipt code, typed or scanned.
 */
class PaymentMainPagePresenter(val view: PaymentMainPageView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface PaymentMainPageView : BasePresenterView {
        fun onSendCodeSuccess(response: PayCodeResponse)
        fun openCamera()
        fun unauthorized(message: String)
    }

    fun sendCode(url: String, authToken: String?, code: String?) {
        compositeDisposable.add(apiService.sendCode(url, K_APP_KEY, authToken, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PayCodeResponse>() {
                    override fun onSuccess(t: PayCodeResponse) {
                        if (t.status) {
                            view.onSendCodeSuccess(t)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only a 401 body is parsed. A missing error body makes Gson's fromJson
                        // return null, so unauthorized then gets an empty notice.
                        if (e is HttpException && e.code() == 401) {
                            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
                            view.unauthorized(response?.notice ?: "")
                            return
                        }
                        view.showGenericError()
                    }
                }))
    }

    /**
     * clear disposes pending requests but leaves the container usable, so sendCode can still be
     * called afterwards.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
