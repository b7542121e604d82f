/*
 * Loads the rewards list for the rewards screen and turns the reply into one call on RewardsView.
 * The request runs on an RxJava IO thread and reports on the main thread. Its subscription sits in
 * a CompositeDisposable that onDestroy clears, so a reply arriving after the screen is gone is
 * dropped.
 */
package com.quavalor.texasroadhouse.ui.rewards

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.RewardsResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class RewardsPresenter(val view: RewardsView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface RewardsView : BasePresenterView {
        fun onSuccessShowRewards(response: RewardsResponse)
        fun unauthorized(message: String)
    }

    fun getRewards(url: String, authToken: String) {
        compositeDisposable.add(apiService.getRewards(url, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RewardsResponse>() {
                    // When status is true the rewards are shown. Otherwise the server's message is
                    // shown if it has one, else a generic error.
                    override fun onSuccess(t: RewardsResponse) {
                        if (t.status) {
                            view.onSuccessShowRewards(t)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only an HTTP 401 counts as a lost session, and its notice goes to
                        // unauthorized, or "" when the body is missing or empty. Timeouts, no
                        // network and other codes all end in the generic error.
                        if (e is HttpException && e.code() == 401) {
                            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
                            view.unauthorized(response?.notice ?: "")
                            return
                        }
                        view.showGenericError()
                    }
                }))
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }
}
