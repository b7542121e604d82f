/*
 * Backs the payment confirmation step. sendCode posts a check code body and returns its details,
 * and getSurvey fetches a survey for the user. Each request runs on the io scheduler and reports
 * on the main thread. A true status goes to the matching success callback, and a false one goes to
 * the server message or, if that is empty, a generic error. Failures share onFailure for HTTP 401
 * handling, and onDestroy clears both pending calls.
 */
package com.quavalor.texasroadhouse.ui.mobilepay

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.GetSurveyResponse
import com.quavalor.texasroadhouse.model.NCRCodeResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class PayConfirmationPresenter(val view: PayConfirmationView, private val apiService: ApiService) {

    /**
     * Used by sendCode only; getSurvey takes its app key from the caller.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface PayConfirmationView : BasePresenterView {
        fun onSuccessSendNCRCode(response: NCRCodeResponse)
        fun onSuccessGetSurvey(response: GetSurveyResponse)
        fun unauthorized(error: String)
    }

    /**
     * A paid check is always reported with its receipt code, which is what offers the survey.
     */
    fun isPaymentSurvey(): Boolean? {
        // Returns a constant, so callers never receive false or null despite the nullable return
        // type.
        return true
    }

    /**
     * requestBody is passed as a ready string, so the caller builds its content.
     */
    fun sendCode(url: String, authToken: String?, requestBody: String) {
        compositeDisposable.add(apiService.sendNCRCode(url, K_APP_KEY, authToken, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<NCRCodeResponse>() {
                    override fun onSuccess(t: NCRCodeResponse) {
                        if (t.status) {
                            view.onSuccessSendNCRCode(t)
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
     * appKey and authToken come from the caller, and here authToken is non-null, unlike in
     * sendCode.
     */
    fun getSurvey(url: String, appKey: String, authToken: String) {
        compositeDisposable.add(apiService.getSurvey(url, appKey, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<GetSurveyResponse>() {
                    override fun onSuccess(t: GetSurveyResponse) {
                        if (t.status) {
                            view.onSuccessGetSurvey(t)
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
     * A 401 error body's notice, or an empty string when absent, goes to unauthorized; every other
     * failure gives the generic error.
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
     * Disposes pending code and survey calls so neither reports to a destroyed view.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
