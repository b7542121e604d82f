/*
 * Reads two things from the site's waitlist service: the maximum party size with its minimum
 * advance time, and the current wait quote. Each URL is built from the given root and site id, and
 * both calls send newUsername, the company code and TIMEOUT. A reply with a non-zero ResultCode
 * reaches showErrorMessage, while a transport failure reaches showGenericError, so the view can
 * tell the two apart. onDestroy cancels whatever is still pending.
 */
package com.quavalor.texasroadhouse.ui.requestwaitlist

import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.MaxPartySizeResponse
import com.quavalor.texasroadhouse.model.WaitQuoteResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Asks the site's waitlist (the AGM root of the cloud settings) for its party sizes and its
 * current wait quote. ResultCode 0 is success; any other code is the site's own error.
 */
class RequestWaitListPresenter(val view: RequestWaitListView, private val apiService: ApiService) {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface RequestWaitListView : BasePresenterView {
        fun initPartySize(partySize: Int, minAdvanceTime: Int)
        fun onSuccessWaitQuote(response: WaitQuoteResponse)
        fun showErrorMessage()
    }

    fun getMaxPartySize(agmRoot: String, siteId: String, companyCode: String) {
        // The root is joined directly, so root "agm/" and site "17" give
        // "agm/WaitLists/17/MaxPartySize".
        compositeDisposable.add(apiService.getMaxPartySize("${agmRoot}WaitLists/$siteId/MaxPartySize",
                CloudConnectValues.newUsername, companyCode, TIMEOUT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<MaxPartySizeResponse>() {
                    override fun onSuccess(t: MaxPartySizeResponse) {
                        if (t.ResultCode == 0) {
                            // The party size and the minimum advance time are always delivered
                            // together.
                            view.initPartySize(t.maxPartySize, t.MinAdvanceTime)
                        } else {
                            view.showErrorMessage()
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    fun waitQuote(agmRoot: String, siteId: String, companyCode: String) {
        // Built the same way as the party-size URL, ending in WaitQuote.
        compositeDisposable.add(apiService.waitQuote("${agmRoot}WaitLists/$siteId/WaitQuote",
                CloudConnectValues.newUsername, companyCode, TIMEOUT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<WaitQuoteResponse>() {
                    override fun onSuccess(t: WaitQuoteResponse) {
                        if (t.ResultCode == 0) {
                            // The whole response goes to the view, which reads the quote fields
                            // itself.
                            view.onSuccessWaitQuote(t)
                        } else {
                            view.showErrorMessage()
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

    companion object {
        /**
         * Sent as a string argument on both waitlist requests.
         */
        const val TIMEOUT = "30000"
    }
}
