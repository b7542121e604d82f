/*
 * Prepares and submits payment of a check with a saved card. getNormalPaymentDetails and
 * getConnectedPaymentDetails check, for the regular and the connected flow, whether the user has a
 * card and whether it has expired. sendCode submits a check code and returns its details.
 * payBillNormalPayment and payBillConnectedPayment upload the multipart payment with tip and
 * signature, the connected one also carrying a security code. Both payment calls share
 * payObserver, and every observer falls back to onFailure for 401 and other errors.
 */
package com.quavalor.texasroadhouse.ui.mobilepay

import android.content.SharedPreferences

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.PayCodeResponse
import com.quavalor.texasroadhouse.model.PayYourBillResponse
import com.quavalor.texasroadhouse.model.UserPaymentInfoResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.HttpException

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Pays a check with the user's saved card, the regular one or the connected payment's.
 */
class PayBillPresenter(val view: PayBillView, private val apiService: ApiService) {

    /**
     * Sent with the details and code requests; the payment uploads take the app key as a
     * RequestBody from the caller instead.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface PayBillView : BasePresenterView {
        fun setUserHasCC(hasCC: Boolean)
        fun errorDateExpired()
        fun onSendCodeSuccess(response: PayCodeResponse)
        fun onSuccessPay(totalBilled: Double)
        fun handleErrorBasedOnCode(code: Int)
        fun unauthorized(content: String)
    }

    /**
     * Only the first saved payment is checked, so other cards in the list do not affect the
     * result.
     */
    fun getNormalPaymentDetails(url: String, sharedPreferences: SharedPreferences) {
        compositeDisposable.add(apiService.getNCRUserPayments(url, K_APP_KEY, Engine().getAuthToken(sharedPreferences))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserPaymentInfoResponse>() {
                    override fun onSuccess(t: UserPaymentInfoResponse) {
                        val card = t.response?.payments?.firstOrNull()
                        // A null response, null payments or an empty list all mean no card.
                        if (card == null) {
                            view.setUserHasCC(false)
                        } else if (isExpired(card.expirationDate)) {
                            view.errorDateExpired()
                        } else {
                            view.setUserHasCC(true)
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun getConnectedPaymentDetails(url: String, authToken: String?, sharedPreferences: SharedPreferences, sessionUrl: String) {
        // The language is fixed to LANGUAGE here, whereas ManagePaymentWebViewPresenter takes it
        // from its caller.
        compositeDisposable.add(apiService.getConnectedPaymentTokenDetails(url, CloudConnectValues.newUsername,
                CloudConnectValues.cloudData.company_code, Engine().getStringData(sharedPreferences, AppConstants.PREFLOGINID),
                LANGUAGE, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentTokenDetailsResponse>() {
                    override fun onSuccess(t: ConnectedPaymentTokenDetailsResponse) {
                        // A false status counts as no card, whatever the reason; only a true
                        // status reads result.expirationDate.
                        if (!t.status) {
                            view.setUserHasCC(false)
                        } else if (isExpired(t.result.expirationDate)) {
                            view.errorDateExpired()
                        } else {
                            view.setUserHasCC(true)
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * code may be null and is passed to the service unchanged.
     */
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
                        onFailure(e)
                    }
                }))
    }

    fun payBillNormalPayment(url: String, authToken: RequestBody, appKey: RequestBody, code: RequestBody, tip: RequestBody,
                             signature: MultipartBody.Part) {
        // The service takes appKey before authToken, the reverse of this method's parameter order.
        compositeDisposable.add(apiService.payBillNormalPayment(url, appKey, authToken, code, tip, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(payObserver()))
    }

    fun payBillConnectedPayment(url: String, authToken: RequestBody, appKey: RequestBody, code: RequestBody, tip: RequestBody,
                                securityCode: RequestBody, signature: MultipartBody.Part) {
        // The security code goes last to the service, after the signature part.
        compositeDisposable.add(apiService.payBillConnectedPayment(url, appKey, authToken, code, tip, signature, securityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(payObserver()))
    }

    /**
     * A refused payment comes back as an HTTP status that names the reason (card, CVV, store...).
     */
    private fun payObserver() = object : DisposableSingleObserver<PayYourBillResponse>() {
        override fun onSuccess(t: PayYourBillResponse) {
            if (t.status) {
                // billed_price is the amount handed to the view as the total billed.
                view.onSuccessPay(t.billed_price)
            } else if (t.message.isNotEmpty()) {
                view.showError(t.message)
            } else {
                view.showGenericError()
            }
        }

        override fun onError(e: Throwable) {
            // Every HTTP status except 401 goes to handleErrorBasedOnCode; a 401 and non-HTTP
            // failures such as network errors go on to onFailure.
            if (e is HttpException && e.code() != 401) {
                view.handleErrorBasedOnCode(e.code())
                return
            }
            onFailure(e)
        }
    }

    /**
     * Expiration dates come as yyyy-MM-dd; a card is good through its expiration day.
     */
    private fun isExpired(expirationDate: String): Boolean {
        // The parsed value is midnight at the start of that day in the default time zone; a string
        // that fails to parse yields null.
        val date = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expirationDate)
        } catch (e: ParseException) {
            null
        }
        // Adding DAY moves the cutoff to the end of the expiration day: a card expiring on day D
        // parses to 00:00 of D and counts as expired only once 00:00 of D+1 has passed. An
        // unparseable date gives false, so the card is treated as valid.
        return date != null && date.time + DAY < Date().time
    }

    /**
     * Shared by all observers: a 401 body's notice, or an empty string, goes to unauthorized, and
     * anything else gives the generic error.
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
     * Disposes pending detail, code and payment calls so none reports to a destroyed view.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }

    companion object {
        /**
         * Language sent with the connected token details request.
         */
        const val LANGUAGE = "en-US"
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
