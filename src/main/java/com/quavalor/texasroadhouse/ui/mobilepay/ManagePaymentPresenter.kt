/*
 * Loads and edits the user's saved card for the regular payment flow. getUserPaymentInfo shows a
 * card summary, or, when no payment is listed, fetches company settings to build the add-card
 * form. addCreditCard and deleteCard both end by calling getUserPaymentInfo again, so after each
 * successful change the screen reflects the server. The payment info call is authenticated with
 * the stored auth token, while the settings, add and delete calls use the CloudConnectValues
 * username and company code. All failures share onFailure, and onDestroy clears every pending
 * call.
 */
package com.quavalor.texasroadhouse.ui.mobilepay

import android.content.SharedPreferences

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.CompanySettingsResponse
import com.quavalor.texasroadhouse.model.UserPaymentInfoResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.Engine

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * The saved card of a user who pays by the regular (not connected) payment: with one, its summary
 * shows; without, the form to add one, offering the card types that the company settings allow.
 */
class ManagePaymentPresenter(val view: ManagePaymentView, private val apiService: ApiService) {

    /**
     * Sent only with the payment info request; the company settings, add and delete calls go out
     * without it.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface ManagePaymentView : BasePresenterView {
        fun showCardSummaryFields(response: UserPaymentInfoResponse)
        fun showInsertCardFields(methods: List<String>)
        fun clearFields()
        fun initDatePicker()
        fun unauthorized(message: String)
    }

    /**
     * companySettingsUrl is not used by this request; it is carried along for the follow-up
     * settings call when the user has no card.
     */
    fun getUserPaymentInfo(url: String, companySettingsUrl: String, sharedPreferences: SharedPreferences) {
        compositeDisposable.add(apiService.getUserPaymentInfo(url, K_APP_KEY, Engine().getAuthToken(sharedPreferences))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserPaymentInfoResponse>() {
                    override fun onSuccess(t: UserPaymentInfoResponse) {
                        // A true status with a null response, null payments or an empty list
                        // counts as no card; a false status skips both card branches whatever
                        // payments holds.
                        if (t.status && !t.response?.payments.isNullOrEmpty()) {
                            view.showCardSummaryFields(t)
                        } else if (t.status) {
                            // Chained request: its outcome arrives later through
                            // showInsertCardFields or onFailure, not through this observer.
                            getCompanySettings(companySettingsUrl)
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

    /**
     * AllowedPaymentMethods lists the card types split by ";"; without it all four are offered.
     */
    fun getCompanySettings(url: String) {
        // No auth token is sent; the request is identified by the CloudConnectValues username and
        // company code, read at call time.
        compositeDisposable.add(apiService.getCompanySettings(url, CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CompanySettingsResponse>>() {
                    override fun onSuccess(t: List<CompanySettingsResponse>) {
                        // Only the first entry named exactly AllowedPaymentMethods counts; later
                        // entries with the same name are ignored.
                        val allowed = t.firstOrNull { it.name == "AllowedPaymentMethods" }?.value
                        // Example: "Visa; Amex;;" splits into "Visa", " Amex", "" and "", and
                        // trimming and filtering leave [Visa, Amex]. A value of " ; " is not
                        // empty, so it skips the default and ends as an empty list.
                        val methods = if (allowed.isNullOrEmpty()) listOf("Visa", "MasterCard", "Amex", "Discover")
                                      else allowed.split(";").map { it.trim() }.filter { it.isNotEmpty() }
                        view.showInsertCardFields(methods)
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * requestBody is sent as given, so the caller builds the card payload; paymentInfoUrl and
     * companySettingsUrl are used only for the reload after success.
     */
    fun addCreditCard(requestBody: String, url: String, paymentInfoUrl: String, companySettingsUrl: String, sharedPreferences: SharedPreferences) {
        compositeDisposable.add(apiService.addCreditCard(url, CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    // The response text is ignored; any successful reply triggers a reload that
                    // chooses between the summary and the add-card form.
                    override fun onSuccess(t: String) {
                        getUserPaymentInfo(paymentInfoUrl, companySettingsUrl, sharedPreferences)
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun deleteCard(url: String, paymentInfoUrl: String, companySettingsUrl: String, sharedPreferences: SharedPreferences) {
        // Subscribes with two lambdas instead of an observer; the success value is ignored and the
        // reload follows as in addCreditCard.
        compositeDisposable.add(apiService.deleteCreditCard(url, CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getUserPaymentInfo(paymentInfoUrl, companySettingsUrl, sharedPreferences)
                }, { e ->
                    onFailure(e)
                }))
    }

    /**
     * Shared by all four requests: a 401 error body is read as a BasicResponse and its notice, or
     * an empty string, goes to unauthorized.
     */
    private fun onFailure(e: Throwable) {
        if (e is HttpException && e.code() == 401) {
            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
            view.unauthorized(response?.notice ?: "")
            return
        }
        view.showGenericError()
    }

    /**
     * Disposes the payment info, settings, add and delete calls still pending, including chained
     * reloads.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }
}
