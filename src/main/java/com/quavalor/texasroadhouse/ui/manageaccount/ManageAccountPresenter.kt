/*
 * Logs the user out on the server. logout sends the app key and auth token as a Gson-built JSON
 * body, runs the call on the io scheduler and reports on the main thread. A confirmed logout
 * passes the server's notice to the view. A refusal shows the server message or a generic error.
 * HTTP 401 goes to unauthorized with the notice parsed from the error body, and onDestroy clears
 * any pending call.
 */
package com.quavalor.texasroadhouse.ui.manageaccount

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.requests.BasicDataModel
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class ManageAccountPresenter(val view: ManageAccountView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface ManageAccountView : BasePresenterView {
        fun onLogoutSuccess(notice: String)
        fun unauthorized(message: String)
    }

    fun logout(url: String, authToken: String) {
        compositeDisposable.add(apiService.logOut(url, Gson().toJson(BasicDataModel(K_APP_KEY, authToken)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<BasicResponse>() {
                    override fun onSuccess(t: BasicResponse) {
                        // Success reads the notice field while a refusal reads message, so the two
                        // fields serve different outcomes.
                        if (t.status) {
                            view.onLogoutSuccess(t.notice)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // An expired session is logged out all the same.
                        if (e is HttpException && e.code() == 401) {
                            // A 401 body that is absent or carries no notice leaves the view with
                            // an empty string.
                            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
                            view.unauthorized(response?.notice ?: "")
                            return
                        }
                        view.showGenericError()
                    }
                }))
    }

    /**
     * Disposes a pending logout so no callback reaches a destroyed view.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
