/*
 * Sends a ready-made request body to the given URL and lets the view fill its fields only when the
 * reply's status is true. A false status shows the server's message, or the generic error when
 * that message is empty. Transport failures also show the generic error, and onDestroy cancels the
 * pending call.
 */
package com.quavalor.texasroadhouse.ui.requestwaitlist

import com.quavalor.texasroadhouse.model.VNCRWaitListEntryResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Records the entry that the site's waitlist confirmed with the app's own server.
 */
class WaitListConfirmationPresenter(val view: WaitListConfirmationView, private val apiService: ApiService) {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface WaitListConfirmationView : BasePresenterView {
        fun populateFields()
    }

    fun addWaitListEntry(url: String, requestBody: String) {
        // The body arrives already serialized and is sent unchanged.
        compositeDisposable.add(apiService.addWaitlistEntryVNCR(url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<VNCRWaitListEntryResponse>() {
                    override fun onSuccess(t: VNCRWaitListEntryResponse) {
                        if (t.status) {
                            view.populateFields()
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
        // Cancels the pending call so a late reply cannot reach a closed view.
        compositeDisposable.clear()
    }
}
