/*
 * Connects the main screen to the server for three tasks: loading the cloud connect settings,
 * checking the push token against the session, and logging out. The first five methods only
 * forward to the view, so navigation and progress pass through this one object. Each request runs
 * on the io scheduler, answers on the main thread and is held in compositeDisposable until
 * onDestroy clears it.
 */
package com.quavalor.texasroadhouse.ui

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.requests.BasicDataModel
import com.quavalor.texasroadhouse.model.requests.CloudConnectSettingsResponse
import com.quavalor.texasroadhouse.model.requests.ValidateTokenRequest
import com.quavalor.texasroadhouse.model.requests.ValidateUserTokenResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.utilis.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * MainActivity's presenter: screen changes, progress, the cloud connect settings, the push token
 * check and logout.
 */
class MainPresenter(val view: MainView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun setUpView() = view.setUpView()

    fun openFragment(fragment: BaseFragment, tag: String) = view.openFragment(fragment, tag)

    fun showProgress() = view.showProgress()

    fun dismissProgress() = view.dismissProgress()

    fun onNavIconClick() = view.onNavIconClick()

    /**
     * A failed request is offered again under requestTypeCloudConnect, which MainActivity answers by
     * calling this again.
     */
    fun getCloudConnectSettings(url: String) {
        compositeDisposable.add(apiService.getCloudConnectSettings(url, K_APP_KEY)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<CloudConnectSettingsResponse>() {
                override fun onSuccess(t: CloudConnectSettingsResponse) {
                    // A reply with status false shows the plain error message, not the retry offer
                    // that a failed request gets.
                    if (t.status) view.saveCloudConnectSettings(t) else view.showErrorMessage()
                }

                override fun onError(e: Throwable) {
                    view.showRetryError(AppConstants.requestTypeCloudConnect)
                }
            }))
    }

    /**
     * Sends the push token with the auth token. An update offered by the server is shown first; a
     * token the server refuses ends the session.
     */
    fun validateToken(url: String, authToken: String, deviceToken: String) {
        // The body carries the push token and AppConstants.DEVICE_TYPE; the auth token travels as
        // a separate argument.
        val request = Gson().toJson(ValidateTokenRequest(deviceToken, AppConstants.DEVICE_TYPE))
        compositeDisposable.add(apiService.validateToken(url, request, K_APP_KEY, authToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<ValidateUserTokenResponse>() {
                override fun onSuccess(t: ValidateUserTokenResponse) {
                    // The update prompt and the status check are independent: a reply that offers
                    // an update and has status true shows the prompt and also loads the home page.
                    if (t.update_available) {
                        if (t.is_required) view.showRequiredUpdate(t.update_message)
                        else view.showOptionalUpdate(t.app_version, t.update_message)
                    }
                    // A refusal may carry its text in message alone.
                    if (t.status) view.setHomePageInfo()
                    else view.showSessionExpired(t.validate_message.orEmpty().ifEmpty { t.message.orEmpty() })
                }

                override fun onError(e: Throwable) {
                    // Only a 401 reaches the view: its error body is read as a BasicResponse, and
                    // an unreadable body or a missing notice gives an empty message.
                    if (e is HttpException && e.code() == 401) {
                        val body = runCatching { Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java) }.getOrNull()
                        view.showSessionExpired(body?.notice ?: "")
                    }
                }
            }))
    }

    fun logout(url: String, authToken: String) {
        // Here the app key and auth token go together inside the JSON body, not as separate
        // arguments as in the other calls.
        compositeDisposable.add(apiService.logOut(url, Gson().toJson(BasicDataModel(K_APP_KEY, authToken)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<BasicResponse>() {
                override fun onSuccess(t: BasicResponse) {
                    // On success the server's message goes to updateLoginStatus; a refusal shows
                    // the same field as an error instead.
                    if (t.status) view.updateLoginStatus(t.message) else view.showError(t.message)
                }

                override fun onError(e: Throwable) {
                    // An expired token is already logged out on the server, so only local data goes.
                    if (e is HttpException && e.code() == 401) view.updateLoginStatus("") else view.showGenericError()
                }
            }))
    }

    fun onDestroy() {
        // clear disposes pending requests so no callback reaches the view after this, yet keeps
        // the container usable for later calls.
        compositeDisposable.clear()
    }
}
