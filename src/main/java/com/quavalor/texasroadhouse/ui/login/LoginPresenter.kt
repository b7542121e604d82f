/*
 * Validates login input and signs the user in. onLoginValidation enables the login control only
 * for a well-formed email with a non-empty password. onLogin posts a JSON sign-in request built
 * from the credentials, device details and app constants. The request runs on the io scheduler and
 * its result returns on the main thread. Its subscription is held in a CompositeDisposable that
 * onDestroy clears.
 */
package com.quavalor.texasroadhouse.ui.login

import android.util.Patterns

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.NCRSignUpResponse
import com.quavalor.texasroadhouse.model.requests.NCRSignInRequest
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.utilis.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class LoginPresenter(val view: ILoginView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Only echoes the flag back to the view; the presenter keeps no password-visibility state of
     * its own.
     */
    fun onShowPassword(isPasswordShowing: Boolean) {
        view.showPassword(isPasswordShowing)
    }

    /**
     * Meant to be re-run on each input change; Android's EMAIL_ADDRESS pattern must match the
     * whole email, while the password needs just one character.
     */
    fun onLoginValidation(email: String, password: String) {
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.isNotEmpty()) {
            view.enableLogin()
        } else {
            view.disableLogin()
        }
    }

    fun onLogin(email: String, password: String, androidId: String, deviceToken: String?) {
        // androidId fills two fields of the request. Null model or OS values from AppConstants are
        // sent as empty strings, while a null deviceToken is passed on as is.
        val request = NCRSignInRequest(email, password, androidId, AppConstants.DEVICE_TYPE, AppConstants.REGISTERTYPE,
                K_APP_KEY, deviceToken, androidId, AppConstants.model ?: "", AppConstants.androidOS ?: "",
                AppConstants.signInConnectType)
        compositeDisposable.add(apiService.signIn(Gson().toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<NCRSignUpResponse>() {
                    override fun onSuccess(t: NCRSignUpResponse) {
                        // A refused login comes back with status false and the reason in notice.
                        if (t.status) {
                            view.successfulLogin(t)
                        } else if (t.notice.isNotEmpty()) {
                            view.showError(t.notice)
                        } else {
                            view.showGenericError()
                        }
                    }

                    // Every failure, including HTTP errors such as 401, ends in the generic error;
                    // there is no unauthorized path on this screen.
                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }
}
