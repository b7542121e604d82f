/*
 * Makes three independent reward requests: the nearby restaurant for given coordinates, the claim
 * warning message, and the claim itself. The last two also send the auth token. Every reply is
 * handled the same way: a true status goes to its success callback, otherwise the server's message
 * is shown if it is non-empty, else the generic error. Transport failures go to onFailure, where a
 * 401 becomes unauthorized with the server's notice. The presenter does not chain the calls; the
 * view starts each one.
 */
package com.quavalor.texasroadhouse.ui.reward_selected

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.ClaimRewardResponse
import com.quavalor.texasroadhouse.model.RewardNearbyLocationResponse
import com.quavalor.texasroadhouse.model.RewardsWarnMessageResponse
import com.quavalor.texasroadhouse.model.requests.ClaimRewardRequest
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class RewardSelectedPresenter(val view: RewardSelectedView, private val apiService: ApiService) {

    /**
     * Passed as the app key on all three reward requests.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface RewardSelectedView : BasePresenterView {
        fun onSuccessRewardNearbyLocation(nearbyRestaurantId: Int)
        fun onSuccessRewardsWarnMessage(response: RewardsWarnMessageResponse)
        fun onSuccessClaimReward(response: ClaimRewardResponse)
        fun unauthorized(message: String)
    }

    /**
     * A reward is claimed at the restaurant nearest to the user; none near is reported with the
     * server's message.
     */
    fun getRewardNearbyLocation(url: String, latitude: Double, longitude: Double) {
        compositeDisposable.add(apiService.getRewardNearbyLocation(url, K_APP_KEY, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RewardNearbyLocationResponse>() {
                    override fun onSuccess(t: RewardNearbyLocationResponse) {
                        if (t.status) {
                            // Only the restaurant id from the reply is passed on.
                            view.onSuccessRewardNearbyLocation(t.restaurant_id)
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

    fun getRewardsClaimMessage(url: String, authToken: String) {
        compositeDisposable.add(apiService.getRewardsClaimMessage(url, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RewardsWarnMessageResponse>() {
                    override fun onSuccess(t: RewardsWarnMessageResponse) {
                        if (t.status) {
                            view.onSuccessRewardsWarnMessage(t)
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

    fun claimReward(url: String, request: ClaimRewardRequest, authToken: String) {
        // The request object is sent as a JSON string built by Gson.
        compositeDisposable.add(apiService.claimReward(url, Gson().toJson(request), K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ClaimRewardResponse>() {
                    override fun onSuccess(t: ClaimRewardResponse) {
                        if (t.status) {
                            view.onSuccessClaimReward(t)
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
        // A 401 error body is parsed for its notice; a missing body makes Gson return null, so the
        // view gets an empty message.
        if (e is HttpException && e.code() == 401) {
            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
            view.unauthorized(response?.notice ?: "")
            return
        }
        view.showGenericError()
    }

    fun onDestroy() {
        // Cancels every pending reward request at once.
        compositeDisposable.clear()
    }
}
