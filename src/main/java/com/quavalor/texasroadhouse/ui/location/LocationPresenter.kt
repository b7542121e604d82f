/*
 * Drives the location screen. searchForLocation fetches restaurants near a latitude and longitude
 * that match a search text. updateUserProfile saves a chosen location as the user's favorite,
 * first on the server and then in SharedPreferences. Each call runs its Retrofit Single on the io
 * scheduler, delivers the result on the Android main thread, and registers its observer in one
 * CompositeDisposable, so onDestroy can drop pending results. Outcomes reach the view only through
 * LocationView callbacks, and an HTTP 401 on the profile update is routed to unauthorized.
 */
package com.quavalor.texasroadhouse.ui.location

import android.content.SharedPreferences

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.model.requests.UpdateFavLocationRequest
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import java.util.ArrayList

class LocationPresenter(val view: LocationView, private val apiService: ApiService) {

    /**
     * Sent as the app key with every request here, both as a call argument and inside the update
     * request body.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    /**
     * Holds each in-flight subscription; clear in onDestroy disposes them while leaving the
     * container usable for later calls.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Callbacks this presenter invokes on the main thread; showError and showGenericError come
     * from BasePresenterView.
     */
    interface LocationView : BasePresenterView {
        fun searchLocationResult(restaurants: ArrayList<LocationResponse.Location>)
        fun onSuccessUpdateLocation(favLocation: Int, locationName: String)
        fun unauthorized(message: String)
    }

    /**
     * The url is passed straight to getRestaurants, so the caller chooses the endpoint; the search
     * text and coordinates go along with the app key.
     */
    fun searchForLocation(url: String, search: String, latitude: Double, longitude: Double) {
        compositeDisposable.add(apiService.getRestaurants(url, K_APP_KEY, latitude, longitude, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<LocationResponse>() {
                    override fun onSuccess(t: LocationResponse) {
                        // No match is reported as an error with the server's message; an empty
                        // message lets the view show its own no-location text.
                        if (t.status && t.locations.isNotEmpty()) {
                            view.searchLocationResult(t.locations)
                        } else {
                            view.showError(t.message)
                        }
                    }

                    // Every failure, whether network or HTTP of any status, ends in the generic
                    // error; unlike updateUserProfile there is no 401 branch here.
                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    /**
     * favLocation reaches the server inside a Gson-built JSON body. locationName is never sent: it
     * is only stored locally and handed back to the view on success.
     */
    fun updateUserProfile(url: String, authToken: String, favLocation: Int, locationName: String, sharedPreferences: SharedPreferences) {
        val request = UpdateFavLocationRequest(favLocation, authToken, K_APP_KEY)
        compositeDisposable.add(apiService.updateUserProfile(url, Gson().toJson(request), K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<BasicResponse>() {
                    override fun onSuccess(t: BasicResponse) {
                        if (t.status) {
                            // The preference is written only after the server confirms, so a
                            // refused or failed update keeps the previously stored name; apply
                            // writes it asynchronously.
                            sharedPreferences.edit().putString(AppConstants.FAVORITE_LOCATION_NAME, locationName).apply()
                            view.onSuccessUpdateLocation(favLocation, locationName)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (e is HttpException && e.code() == 401) {
                            // The 401 error body is read as a BasicResponse for its notice; when
                            // the body is missing, Gson returns null and the view receives an
                            // empty string.
                            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
                            view.unauthorized(response?.notice ?: "")
                            return
                        }
                        view.showGenericError()
                    }
                }))
    }

    /**
     * Call when the view is destroyed, so results arriving later are dropped rather than delivered
     * to a dead view.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
