/*
 * Presenter for an account-update screen. It checks the form fields to turn the submit control on
 * or off, passes password-visibility toggles through to the view, and sends a profile update to
 * the API. The request is serialized to JSON and the call runs on the io scheduler, with results
 * delivered on the main thread to the UpdateAccountView callback that matches the response status
 * or HTTP code. Every call is held in one CompositeDisposable, so onDestroy must run when the view
 * goes away to stop pending callbacks.
 */
package com.quavalor.texasroadhouse.ui.updateaccount

import android.util.Patterns

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.requests.UpdateProfileRequest
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class UpdateAccountPresenter(val view: UpdateAccountView, private val apiService: ApiService) {

    /**
     * Sent as the first field of every UpdateProfileRequest built in updateProfile.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun onShowConfirmPassword(isPasswordShowing: Boolean) {
        view.showConfirmPassword(isPasswordShowing)
    }

    fun showNewPassword(isPasswordShowing: Boolean) {
        view.showNewPassword(isPasswordShowing)
    }

    fun showOldPassword(isPasswordShowing: Boolean) {
        view.showOldPassword(isPasswordShowing)
    }

    /**
     * Each password must be longer than 6 characters, so "abcdef" fails and "abcdefg" passes. The
     * new and confirm passwords must match exactly, the email must match the platform email
     * pattern, and the security question and answer must be non-empty.
     */
    fun checkingRequirementField(email: String, oldPassword: String, newPassword: String, confirmPassword: String, securityQuestion: String, securityAnswer: String) {
        if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
                && oldPassword.isNotEmpty() && oldPassword.length > 6
                && newPassword.isNotEmpty() && newPassword.length > 6
                && confirmPassword.isNotEmpty() && confirmPassword.length > 6
                && newPassword == confirmPassword && securityQuestion.isNotEmpty() && securityAnswer.isNotEmpty()) {
            view.enableLogin()
        } else {
            view.disableLogin()
        }
    }

    fun updateProfile(email: String, newSecurityQuestion: String, newSecurityAnswer: String, oldPassword: String, newPassword: String, confirmPassword: String) {
        val updateProfileRequest = UpdateProfileRequest(K_APP_KEY, email, newSecurityQuestion, newSecurityAnswer,
                oldPassword, newPassword, confirmPassword)
        // A fresh Gson turns the request object into a JSON string before it is passed to the
        // service.
        compositeDisposable.add(apiService.updateProfile(Gson().toJson(updateProfileRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<BasicResponse>() {
                    override fun onSuccess(t: BasicResponse) {
                        // A reply with status false still arrives here; its message is shown if
                        // present, otherwise a generic error.
                        if (t.status) {
                            view.onSuccessUpdateProfile(t)
                        } else {
                            if (t.message.isNotEmpty()) {
                                view.showError(t.message)
                            } else {
                                view.showGenericError()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only HTTP 401 gets special handling; every other HTTP code and any
                        // non-HTTP failure, such as a network error, falls through to the generic
                        // error.
                        if (e is HttpException) {
                            if (e.code() == 401) {
                                val body = e.response()?.errorBody()
                                // The error body is parsed as BasicResponse; if reading or parsing
                                // throws, response is null and the view gets an empty notice.
                                val response = try {
                                    Gson().fromJson<BasicResponse>(body?.string(), BasicResponse::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                                view.unauthorized(response?.notice ?: "")
                                return
                            }
                        }
                        view.showGenericError()
                    }
                }))
    }

    /**
     * Returns the same condition checkingRequirementField uses, without touching the view, so the
     * rule can be checked directly.
     */
    fun checkingRequirementFieldTest(email: String, oldPassword: String, newPassword: String, confirmPassword: String, securityQuestion: String, securityAnswer: String): Boolean {
        return (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
                && oldPassword.isNotEmpty() && oldPassword.length > 6
                && newPassword.isNotEmpty() && newPassword.length > 6
                && confirmPassword.isNotEmpty() && confirmPassword.length > 6
                && newPassword == confirmPassword && securityQuestion.isNotEmpty() && securityAnswer.isNotEmpty())
    }

    interface UpdateAccountView: BasePresenterView {
        fun enableLogin()
        fun disableLogin()
        fun showConfirmPassword(isPasswordShowing: Boolean)
        fun showNewPassword(isPasswordShowing: Boolean)
        fun showOldPassword(isPasswordShowing: Boolean)
        fun onSuccessUpdateProfile(t: BasicResponse)
        fun unauthorized(message: String)
    }

    fun onDestroy() {
        // clear disposes every pending call but leaves the container usable, so a later
        // updateProfile can still add to it.
        compositeDisposable.clear()
    }
}
