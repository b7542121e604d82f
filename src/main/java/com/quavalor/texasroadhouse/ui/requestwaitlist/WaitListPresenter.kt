/*
 * Checks the guest form and runs two request chains. getWaitListSettings leads to searchWaitList,
 * which chooses between the already-on-list dialog and the confirmation dialog.
 * waitListSeatingRequest leads to waitListAddEntry, which adds the entry, with a high-chair
 * attribute when requested. The first chain sends the app key, while the second sends the cloud
 * username and company code. Failures in the add chain show the service-unavailable dialog, while
 * settings and search failures show the generic error.
 */
package com.quavalor.texasroadhouse.ui.requestwaitlist

import android.util.Patterns

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.NCRWaitListEntryResponse
import com.quavalor.texasroadhouse.model.WaitListSearchResponse
import com.quavalor.texasroadhouse.model.WaitListSettingsResponse
import com.quavalor.texasroadhouse.model.WaitlistSeatingRequestResponse
import com.quavalor.texasroadhouse.model.requests.NCRWaitlistEntry
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class WaitListPresenter(val view: WaitListView, private val apiService: ApiService) {

    /**
     * Passed as the app key on the settings and search requests.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface WaitListView : BasePresenterView {
        fun enableConfirm()
        fun disableConfirm()
        fun showConfirmationDialog(highChairValue: Int)
        fun showAlreadyOnListDialog()
        fun showServiceUnavailableDialog()
        fun onAddEntrySuccess(ncrWaitListEntryResponse: NCRWaitListEntryResponse)
    }

    /**
     * The phone number is typed as XXX-XXX-XXXX, so it needs ten digits.
     */
    fun checkingRequirementField(email: String, name: String, phoneNumber: String) {
        // Only dashes are removed before the length test, so "555-010-1234" passes with 10
        // characters, while "(555) 010-1234" leaves 13 and fails. The name is trimmed, so one made
        // only of spaces fails.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && name.trim().isNotEmpty()
                && phoneNumber.replace("-", "").length == 10) {
            view.enableConfirm()
        } else {
            view.disableConfirm()
        }
    }

    /**
     * Reads the waitlist settings, then looks the guest up: one who already has an entry today is
     * not added twice.
     */
    fun getWaitListSettings(settingsUrl: String, searchUrl: String, term: String, limit: Int) {
        compositeDisposable.add(apiService.getWaitlistSettngs(settingsUrl, K_APP_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<WaitListSettingsResponse>() {
                    override fun onSuccess(t: WaitListSettingsResponse) {
                        // A false status stops here: the search never runs and the service is
                        // reported unavailable.
                        if (t.status) {
                            searchWaitList(searchUrl, term, limit)
                        } else {
                            view.showServiceUnavailableDialog()
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    private fun searchWaitList(searchUrl: String, term: String, limit: Int) {
        compositeDisposable.add(apiService.getWaitlistSearch(searchUrl, K_APP_KEY, term, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<WaitListSearchResponse>() {
                    override fun onSuccess(t: WaitListSearchResponse) {
                        // Only a true status with at least one entry blocks the guest. A false
                        // status or an empty list both go on to confirmation.
                        if (t.status && t.waitlist_confirmation_entries.isNotEmpty()) {
                            view.showAlreadyOnListDialog()
                        } else {
                            // This path always passes 0 as the high-chair value.
                            view.showConfirmationDialog(0)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    /**
     * Finds the site's high-chair seating attribute and puts it on the entry before adding it.
     */
    fun waitListSeatingRequest(seatingUrl: String, timeout: Int, addEntryUrl: String, request: NCRWaitlistEntry, highChair: Boolean) {
        compositeDisposable.add(apiService.getSeatingRequest(seatingUrl, timeout, CloudConnectValues.newUsername,
                CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<WaitlistSeatingRequestResponse>() {
                    override fun onSuccess(t: WaitlistSeatingRequestResponse) {
                        // Any non-zero ResultCode ends the chain before an entry is added.
                        if (t.ResultCode != 0) {
                            view.showServiceUnavailableDialog()
                            return
                        }
                        if (highChair) {
                            // Matches "high chair" anywhere in the description, ignoring case, and
                            // takes the first match. When nothing matches or highChair is false,
                            // the request keeps its existing attributes.
                            t.requests.firstOrNull { it.description.contains(HIGH_CHAIR, true) }?.let {
                                request.attributes = it.value
                            }
                        }
                        // The caller's request object has already been changed, and it is
                        // serialized only now so the attribute is included.
                        waitListAddEntry(addEntryUrl, Gson().toJson(request))
                    }

                    override fun onError(e: Throwable) {
                        view.showServiceUnavailableDialog()
                    }
                }))
    }

    fun waitListAddEntry(url: String, requestBody: String) {
        // ENTRY_TIMEOUT is sent as an Int here, while the waitlist calls in
        // RequestWaitListPresenter send a string.
        compositeDisposable.add(apiService.addWaitlistEntryNCR(url, requestBody, CloudConnectValues.newUsername,
                CloudConnectValues.cloudData.company_code, ENTRY_TIMEOUT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<NCRWaitListEntryResponse>() {
                    override fun onSuccess(t: NCRWaitListEntryResponse) {
                        if (t.ResultCode == 0) {
                            view.onAddEntrySuccess(t)
                        } else {
                            view.showServiceUnavailableDialog()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A transport failure gets the same dialog as a non-zero ResultCode.
                        view.showServiceUnavailableDialog()
                    }
                }))
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }

    companion object {
        const val HIGH_CHAIR = "high chair"
        const val ENTRY_TIMEOUT = 30000
    }
}
