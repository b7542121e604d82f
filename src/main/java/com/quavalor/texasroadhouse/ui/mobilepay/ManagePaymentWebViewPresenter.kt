/*
 * Handles the user's card in the connected payment flow, where cards are entered through a web
 * page. getPaymentDetails asks for the stored token details and shows a card summary when status
 * is true. Otherwise it calls getConnectedPaymentUrl, which requests a session and passes its url
 * to the view to load. deleteCard follows a confirmed delete with the same session request, so the
 * entry page replaces the summary. All three calls run on the io scheduler, report on the main
 * thread, share onFailure, and are cleared together by onDestroy.
 */
package com.quavalor.texasroadhouse.ui.mobilepay

import android.content.SharedPreferences

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.requests.DeleteConnectedPaymentResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * The card kept by the connected payment: its summary when there is one, else (and after a
 * delete) the payment page where a card is entered.
 */
class ManagePaymentWebViewPresenter(val view: ManagePaymentWebViewView, private val apiService: ApiService) {

    /**
     * Sent with every request here, next to the auth token, which may be null.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface ManagePaymentWebViewView : BasePresenterView {
        fun showCardSummary(response: ConnectedPaymentTokenDetailsResponse)
        fun showWebView(url: String)
        fun unauthorized(message: String)
    }

    /**
     * The login id is read from SharedPreferences under PREFLOGINID at call time; sessionUrl is
     * needed only if the details come back without a true status.
     */
    fun getPaymentDetails(url: String, authToken: String?, sharedPreferences: SharedPreferences, language: String, sessionUrl: String) {
        compositeDisposable.add(apiService.getConnectedPaymentTokenDetails(url, CloudConnectValues.newUsername,
                CloudConnectValues.cloudData.company_code, Engine().getStringData(sharedPreferences, AppConstants.PREFLOGINID),
                language, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentTokenDetailsResponse>() {
                    override fun onSuccess(t: ConnectedPaymentTokenDetailsResponse) {
                        // Any false status, not only a missing card, leads to the entry page, and
                        // the response message is not shown.
                        if (t.status) {
                            view.showCardSummary(t)
                        } else {
                            // Chained request: its result reaches the view later through
                            // showWebView, showError or onFailure.
                            getConnectedPaymentUrl(sessionUrl, authToken)
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun deleteCard(url: String, authToken: String?, sessionUrl: String) {
        // Sends only the app key and token; the CloudConnectValues username and company code are
        // not part of this request.
        compositeDisposable.add(apiService.deleteConnectedPayment(url, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<DeleteConnectedPaymentResponse>() {
                    override fun onSuccess(t: DeleteConnectedPaymentResponse) {
                        if (t.status) {
                            getConnectedPaymentUrl(sessionUrl, authToken)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * Public, so a caller can open the entry page directly without first querying token details.
     */
    fun getConnectedPaymentUrl(url: String, authToken: String?) {
        compositeDisposable.add(apiService.getConnectedPaymentSession(url, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentSessionResponse>() {
                    override fun onSuccess(t: ConnectedPaymentSessionResponse) {
                        // A successful reply with an empty url counts as a failure and falls
                        // through to the message or the generic error.
                        if (t.status && t.url.isNotEmpty()) {
                            view.showWebView(t.url)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * Shared by all three requests: a 401 body's notice, or an empty string, goes to unauthorized,
     * and anything else gives the generic error.
     */
    private fun onFailure(e: Throwable) {
        if (e is HttpException && e.code() == 401) {
            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
            view.unauthorized(response?.notice ?: "")
            return
        }
        view.showGenericError()
    }

    /**
     * Disposes every pending call, chained session requests included.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
