/*
 * Drives the e-mail sign-up form: it toggles password visibility, enables the submit button only
 * when every field passes, checks the birth date and sends the new profile. The field and date
 * checks answer at once through SignUpEmailView. createProfile serialises a SignUpRequest with
 * Gson, posts it on an RxJava IO thread and reports on the main thread. Its subscription lives in
 * a CompositeDisposable that onDestroy clears, and the owner must call onDestroy when the screen
 * is destroyed.
 */
package com.quavalor.texasroadhouse.ui.signup

import android.util.Patterns

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.NCRSignUpResponse
import com.quavalor.texasroadhouse.model.requests.SignUpRequest
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.AppConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SignUpWithEmailPresenter(val view: SignUpEmailView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface SignUpEmailView : BasePresenterView {
        fun enableLogin()
        fun disableLogin()
        fun showPassword(isPasswordShowing: Boolean)
        fun showConfirmPassword(isPasswordShowing: Boolean)
        fun successfulSignUp(response: NCRSignUpResponse)
        fun validBirthDate()
        fun noValidBirthDate()
    }

    fun onShowPassword(isPasswordShowing: Boolean) {
        view.showPassword(isPasswordShowing)
    }

    fun onShowConfirmPassword(isPasswordShowing: Boolean) {
        view.showConfirmPassword(isPasswordShowing)
    }

    /**
     * The answer depends only on the arguments, and all ten checks must pass. For example, a valid
     * e-mail with the 6-character password "abc123" still gets disableLogin.
     */
    fun checkingRequirementField(email: String, password: String, confirmPassword: String, firstName: String, lastName: String,
                                 phoneNumber: String, securityQuestion: String, securityAnswer: String, favLocation: String, isAgree: Boolean) {
        // The same password rule as the account update: at least 7 characters, typed twice alike.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.length > 6 && password == confirmPassword
                && firstName.isNotEmpty() && lastName.isNotEmpty() && phoneNumber.isNotEmpty()
                && securityQuestion.isNotEmpty() && securityAnswer.isNotEmpty() && favLocation.isNotEmpty() && isAgree) {
            view.enableLogin()
        } else {
            view.disableLogin()
        }
    }

    /**
     * birthDate is year-month-day as the pickers fill it, e.g. "1990-7-4"; a missing part or a
     * date after today is not valid.
     */
    fun validateBirthDate(birthDate: String) {
        val format = SimpleDateFormat("yyyy-M-d", Locale.US)
        // Strict parsing rejects an impossible day such as "1990-2-30" instead of rolling it over
        // into March.
        format.isLenient = false
        val date = try {
            format.parse(birthDate)
        } catch (e: ParseException) {
            // An empty or unparsable string ends up here and is reported as not valid.
            null
        }
        // The parsed date is midnight of that day in the device's time zone. So today's date is
        // before now and counts as valid, while tomorrow's does not.
        if (date != null && date.before(Date())) {
            view.validBirthDate()
        } else {
            view.noValidBirthDate()
        }
    }

    fun createProfile(url: String, email: String, password: String, firstName: String, lastName: String, phoneNumber: String,
                      securityQuestion: String, securityAnswer: String, favoriteLocation: String, latitude: Double, longitude: Double,
                      androidId: String, day: String, month: String, year: String, marketingOptin: Boolean, marketingOptinTexting: Boolean) {
        // The birth date travels as separate day, month and year strings. The Android ID is also
        // passed again as device_id.
        val request = SignUpRequest(firstName, lastName, email, password, phoneNumber, androidId, latitude, longitude,
                AppConstants.DEVICE_TYPE, AppConstants.REGISTERTYPE, K_APP_KEY, AppConstants.DEVICE_TYPE,
                device_id = androidId, phone_model = AppConstants.model, os = AppConstants.androidOS,
                dob_day = day, dob_month = month, dob_year = year, marketing_optin = marketingOptin,
                marketing_optin_texting = marketingOptinTexting, connect_type = AppConstants.signInConnectType,
                favorite_location = favoriteLocation, security_answer = securityAnswer, security_question = securityQuestion)
        // The request body is the JSON text of the request object, built here with a new Gson.
        compositeDisposable.add(apiService.signUp(url, Gson().toJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<NCRSignUpResponse>() {
                    override fun onSuccess(t: NCRSignUpResponse) {
                        if (t.status) {
                            view.successfulSignUp(t)
                        } else if (t.notice.isNotEmpty()) {
                            view.showError(t.notice)
                        } else {
                            view.showGenericError()
                        }
                    }

                    // Every failure, a 401 included, ends in the generic error.
                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    /**
     * clear disposes the pending request but, unlike dispose, lets the same container accept new
     * ones afterwards.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
