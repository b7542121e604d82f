/*
 * Runs the gift card payment of an order. validation gates card entry. checkGiftCardBalance asks
 * the gift card service for a hold on the card and reads its balance. confirmOrder then posts one
 * or two payment methods to the order's Payments endpoint. The balance field carries the held
 * amount from the check to confirmOrder, which splits a combined payment with it; cancelBalance
 * resets it to zero. For the second half of a combined payment, getConnectedPaymentDetails or
 * getCustomerPayments hands the same balance result back to the view with one of its two extra
 * arguments filled. Every request runs on the IO scheduler, reports on the main thread, and is
 * held in compositeDisposable until onDestroy.
 */
package com.quavalor.texasroadhouse.ui.order

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.CustomerPaymentInfoRegular
import com.quavalor.texasroadhouse.model.GiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.SubmitPaymentResponse
import com.quavalor.texasroadhouse.model.requests.CheckGiftCardRequest
import com.quavalor.texasroadhouse.model.requests.ConfirmPaymentGiftCardRequest
import com.quavalor.texasroadhouse.model.requests.EnterGiftCardRequest
import com.quavalor.texasroadhouse.model.requests.PaymentMethodGC
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * Pays a put order by gift card: the card's balance is held first (its pre-auth reference comes
 * back in the result), then the order is paid, by the card alone or, when its balance is short,
 * together with the user's credit card. A held balance can be released (cancel).
 */
class GiftCardPaymentPresenter(val view: GiftCardView, val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Balance of the last held card. It stays 0.0 until checkGiftCardBalance succeeds and returns
     * to 0.0 after cancelBalance. If it is still 0.0, a combined confirmOrder puts the whole total
     * on the second method.
     */
    private var balance = 0.0

    interface GiftCardView : BasePresenterView {
        fun enableEnter()
        fun disableEnter()
        fun onSuccessGCBalance(t: GiftCardBalanceResponse, combinedPayment: Boolean)
        fun onSuccessGCBalanceCombinedPayment(t: GiftCardBalanceResponse, t1: ConnectedPaymentTokenDetailsResponse?, t2: CustomerPaymentInfoRegular?)
        fun onSuccessCancelBalance(t: GiftCardBalanceResponse)
        fun onSuccessPayment(resultCode: Int?)
        fun showNoBalanceError()
        fun showRetryError()
        fun showWebView(response: ConnectedPaymentSessionResponse)
        fun unauthorized(notice: String)
    }

    fun validation(cardNumber: String) {
        // Only digits are counted, so spaces or dashes are ignored. For example, "1234 5678 9012
        // 3456" has 16 digits and enables entry, while 15 or 20 digits disable it.
        if (cardNumber.count { it.isDigit() } in 16..19) {
            view.enableEnter()
        } else {
            view.disableEnter()
        }
    }

    /**
     * The result lists the hold: [2] its reference, [4] the card's balance, [7] the card number.
     */
    fun checkGiftCardBalance(amount: String, cardNumber: String) {
        // The second field is sent empty. A site id that is not a number is sent as 0.
        val request = CheckGiftCardRequest(cardNumber, "", Engine().siteId.toIntOrNull() ?: 0)
        compositeDisposable.add(apiService.checkGiftCardBalance_(GIFT_CARD_BALANCE, Gson().toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<GiftCardBalanceResponse>() {
                    override fun onSuccess(t: GiftCardBalanceResponse) {
                        // A missing result list, a list with fewer than five entries, or a
                        // non-numeric entry all read as 0.0, which leads to the no-balance error.
                        balance = t.result?.getOrNull(BALANCE)?.toDoubleOrNull() ?: 0.0
                        val due = amount.toDoubleOrNull() ?: 0.0
                        if (balance <= 0.0) {
                            view.showNoBalanceError()
                        } else {
                            // combinedPayment is true when the card holds less than the amount
                            // due. A 15.00 balance against 40.00 due passes true; 50.00 against
                            // 40.00 passes false. An unparsable amount counts as 0.0 due, so any
                            // positive balance then passes false.
                            view.onSuccessGCBalance(t, balance < due)
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun getConnectedPaymentDetails(authToken: String, url: String, t: GiftCardBalanceResponse) {
        // Unlike GuestOrderPresenter, this passes null for the email argument. It shares that
        // class's LANGUAGE.
        compositeDisposable.add(apiService.getConnectedPaymentTokenDetails(url, CloudConnectValues.newUsername,
                CloudConnectValues.cloudData.company_code, null, GuestOrderPresenter.LANGUAGE, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentTokenDetailsResponse>() {
                    override fun onSuccess(response: ConnectedPaymentTokenDetailsResponse) {
                        // A reply with status false is passed on as null instead of being shown as
                        // an error, so the view still receives the gift card result.
                        view.onSuccessGCBalanceCombinedPayment(t, if (response.status) response else null, null)
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun getCustomerPayments(url: String, t: GiftCardBalanceResponse) {
        compositeDisposable.add(apiService.getCustomerPaymentInfo(url, CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerPaymentInfoRegular>() {
                    override fun onSuccess(response: CustomerPaymentInfoRegular) {
                        // Fills only the third argument and leaves the token details null, the
                        // reverse of getConnectedPaymentDetails.
                        view.onSuccessGCBalanceCombinedPayment(t, null, response)
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun getCPSession(url: String, authToken: String) {
        compositeDisposable.add(apiService.getConnectedPaymentSession(url, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentSessionResponse>() {
                    override fun onSuccess(t: ConnectedPaymentSessionResponse) {
                        // A session with status true goes to showWebView. Otherwise the server's
                        // message or a generic error is shown.
                        if (t.status) {
                            view.showWebView(t)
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
     * With a combined payment the card pays its balance and the user's saved card (accountId)
     * the rest.
     */
    fun confirmOrder(authToken: String, orderId: Int, tip: Double, cardNumber: String, preAuthReference: String, accountId: String,
                     favoriteName: String, total: Double, isCombinedPayment: Boolean) {
        // With balance 15.00 and total 40.00, a combined payment puts 15.00 on the card. minOf
        // keeps a balance above the total from charging more than the total. Without a combined
        // payment, the card carries the whole total.
        val byCard = if (isCombinedPayment) minOf(balance, total) else total
        // The gift card is processed first (order 1). It carries the hold's reference and the
        // whole tip as a string, so a tip of 5.0 is sent as "5.0".
        val methods = mutableListOf(PaymentMethodGC(byCard, cardNumber, 1, AppConstants.GCPaymentMethod, AppConstants.GCPaymentMethodType,
                preAuthReference, tip.toString()))
        // Only the remainder goes to the saved card, in order 2: 40.00 − 15.00 = 25.00 is charged
        // to accountId, with no hold reference and a null tip. When the balance covers the total,
        // no second method is added.
        if (isCombinedPayment && total > byCard) {
            methods.add(PaymentMethodGC(total - byCard, accountId, 2, AppConstants.PAY_SECURE_CC, GuestOrderPresenter.CREDIT, "", null))
        }
        // An empty favoriteName becomes null, which Gson's default setup leaves out of the JSON.
        val request = ConfirmPaymentGiftCardRequest(0, false, methods, favoriteName.ifEmpty { null }, true)
        compositeDisposable.add(apiService.confirmOrder("${CloudConnectValues.cloudData.aoo_customer_root}Orders/$orderId/Payments",
                Gson().toJson(request), CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SubmitPaymentResponse>() {
                    override fun onSuccess(t: SubmitPaymentResponse) {
                        // ResultCode 0 and NEW_PROMISE_TIME both count as paid. When the order
                        // carries a promise time, it is stored in Engine.nextPromiseTime and as
                        // the thank-you date before onSuccessPayment.
                        if (t.ResultCode == 0 || t.ResultCode == GuestOrderPresenter.NEW_PROMISE_TIME) {
                            t.Order?.promiseDateTime?.let { Engine.nextPromiseTime = it; Engine.promiseDateTimeThankYou = OrderHelper.getDateThankYou(it)!! }
                            view.onSuccessPayment(t.ResultCode)
                        } else if (t.errorMessage.isNotEmpty()) {
                            view.showError(t.errorMessage)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // HTTP errors go through onFailure. Any other error, such as a network
                        // failure with no HTTP response, shows the retry error.
                        if (e is HttpException) onFailure(e) else view.showRetryError()
                    }
                }))
    }

    fun cancelBalance(preAuthReference: String, cardNumber: String) {
        // The hold's reference is sent as the first field and again after the card number in the
        // list. The second and third fields are fixed.
        val request = EnterGiftCardRequest(preAuthReference, "2.0", CANCEL, listOf(cardNumber, preAuthReference))
        compositeDisposable.add(apiService.cancelGiftCardBalance(GIFT_CARD_CANCEL, Gson().toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<GiftCardBalanceResponse>() {
                    override fun onSuccess(t: GiftCardBalanceResponse) {
                        // After this, a combined confirmOrder puts nothing on the card unless the
                        // balance is checked again.
                        balance = 0.0
                        view.onSuccessCancelBalance(t)
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * Shared by all requests in this class. A 401 passes the body's notice, or an empty one, to
     * unauthorized; every other error shows the generic error.
     */
    private fun onFailure(e: Throwable) {
        if (e is HttpException && e.code() == 401) {
            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
            view.unauthorized(response?.notice ?: "")
            return
        }
        view.showGenericError()
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }

    companion object {
        const val GIFT_CARD_BALANCE = "giftcards/balance"
        const val GIFT_CARD_CANCEL = "giftcards/cancel"
        const val CANCEL = "cancel"
        /**
         * Index read by checkGiftCardBalance from the result list.
         */
        const val BALANCE = 4
    }
}
