/*
 * Loads available order times from an endpoint the caller gives and picks out the times for one
 * date, delivering both results to the view on the main thread. getTimes fetches a list of
 * GetTimesResponse covering a number of days and passes it to onSuccessGetTimes.
 * getTimesForCertainDate takes such a list back with a key, has OrderHelper filter it on an IO
 * thread, and returns the resulting string array through returnTimes. Both requests are held in
 * one CompositeDisposable that onDestroy clears, so results arriving after the screen is gone are
 * dropped.
 */
package com.quavalor.texasroadhouse.ui.order

import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.GetTimesResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.OrderHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PickUpTimePresenter(
    val view: PickUpTimeView,
    val apiService: ApiService
) {

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Built lazily on first access; its data is used only as a null guard before the times
     * request.
     */
    private val cloudConnectValue: CloudConnectValues by lazy {
        CloudConnectValues()
    }

    interface PickUpTimeView : BasePresenterView {
        fun onSuccessGetTimes(response: List<GetTimesResponse>)
        fun returnTimes(response: Array<String>)
        /**
         * Receives a request-type constant so the view can repeat the matching request.
         */
        fun showRetryError(requestType: Int)
    }

    fun getTimes(endpoint: String, numberofdays: Int) {
        // Without cloud data, no request is sent and the generic error is shown at once.
        if (cloudConnectValue.data != null) {
            compositeDisposable.add(
                apiService.getTimes(
                    endpoint,
                    numberofdays,
                    CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<GetTimesResponse>>() {
                        override fun onSuccess(response: List<GetTimesResponse>) {
                            view.onSuccessGetTimes(response)
                        }

                        override fun onError(e: Throwable) {
                            // Any failure is reported as retryable. requestTypeGetOrderTime is handed
                            // back so the view can tell which request to repeat.
                            view.showRetryError(AppConstants.requestTypeGetOrderTime)
                        }
                    })
            )
        } else {
            view.showGenericError()
        }
    }

    fun getTimesForCertainDate(response: List<GetTimesResponse>, forKey: String) {
        compositeDisposable.add(
            Single.fromCallable {
                // toMutableList hands the helper a new list, so the caller's list is left as it
                // was; anything the helper throws arrives in onError as a generic error.
                OrderHelper.getTimesForCertainDate(
                    response.toMutableList(),
                    forKey
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Array<String>>() {
                    override fun onSuccess(response: Array<String>) {
                        view.returnTimes(response)
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                })
        )
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }
}
