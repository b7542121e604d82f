/*
 * Fetches the signed-in user's activity and claimed rewards for the rewards screens, and turns
 * each reply into one call on ActivityRewardsView. Each request runs on an RxJava IO thread and
 * reports on the Android main thread, so the view is only touched on the UI thread. Both calls
 * keep their subscriptions in one CompositeDisposable. Both send transport and HTTP errors through
 * the shared onFailure, which treats a 401 apart from every other failure. The owner must call
 * onDestroy when the screen goes away, so that replies still in flight no longer reach the view.
 */
package com.quavalor.texasroadhouse.ui.rewards

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.RewardsActivityResponse
import com.quavalor.texasroadhouse.model.UserActivityResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class ActivityRewardsPresenter(val view: ActivityRewardsView, private val apiService: ApiService) {

    /**
     * Sent with every request, beside the caller's auth token.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    /**
     * Holds the subscription of each request until onDestroy clears it.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface ActivityRewardsView : BasePresenterView {
        fun onSuccessShowUserActivity(response: UserActivityResponse)
        fun onSuccessShowClaimedRewards(response: RewardsActivityResponse)
        fun unauthorized(message: String)
    }

    fun getUserActivity(url: String, authToken: String) {
        compositeDisposable.add(apiService.getUserActivity(url, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserActivityResponse>() {
                    // A reply that arrives is a success, a refusal carrying the server's message,
                    // or a refusal with an empty message, which falls back to the generic error.
                    override fun onSuccess(t: UserActivityResponse) {
                        if (t.status) {
                            view.onSuccessShowUserActivity(t)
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

    fun getClaimedRewards(url: String, authToken: String) {
        compositeDisposable.add(apiService.getRewardsActivity(url, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RewardsActivityResponse>() {
                    override fun onSuccess(t: RewardsActivityResponse) {
                        if (t.status) {
                            view.onSuccessShowClaimedRewards(t)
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

    private fun onFailure(e: Throwable) {
        // A 401 reads the error body as a BasicResponse. A missing or empty body gives an empty
        // notice. Every other HTTP code, and every non-HTTP failure, shows the generic error.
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
}
