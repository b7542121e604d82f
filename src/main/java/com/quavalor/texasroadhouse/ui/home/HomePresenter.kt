/*
 * Loads the data of the home screen and runs the checks before the waitlist opens. getUserProfile
 * starts a chain: a good profile is saved, then the favorite location's details and the
 * notification count are requested side by side. The waitlist path is getSiteDetail, then
 * getLocationDetail with forWaitList set, then isSiteActive, which chooses between opening the
 * wait time request and reporting the waitlist as off. The last methods are pure helpers for the
 * closed message and the last order's time; all requests share compositeDisposable, which
 * onDestroy clears.
 */
package com.quavalor.texasroadhouse.ui.home

import android.content.Context

import com.google.gson.Gson
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.LocationDetailResponse
import com.quavalor.texasroadhouse.model.NotificationCountResponse
import com.quavalor.texasroadhouse.model.SiteActiveResponse
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.model.SpecialEvent
import com.quavalor.texasroadhouse.model.UserProfileResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomePresenter(val view: HomeView, private val apiService: ApiService) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface HomeView : BasePresenterView {
        fun locationDetails(restaurants: LocationDetailResponse.Location?, forWaitList: Boolean, cloudConnectSiteId: String?)
        fun onSiteInfo(result: SiteDetailResponse, siteId: String)
        fun saveUserDetails(t: UserProfileResponse)
        fun onNotificationCountSuccess(response: NotificationCountResponse)
        fun openRequestWaitTime()
        fun openChooseFavLocation()
        fun showErrorNotEnable()
        fun showErrorMessage()
        fun showRetryError(requestType: Int)
        fun unauthorized(message: String)
    }

    /**
     * The profile is read first; then the details of the favorite location (the profile's, else
     * the one chosen in this session), and the notification count for the badge.
     */
    fun getUserProfile(url: String, locationUrl: String, token: String) {
        compositeDisposable.add(apiService.getUserProfile(url, K_APP_KEY, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserProfileResponse>() {
                    override fun onSuccess(t: UserProfileResponse) {
                        if (!t.status) {
                            // A refusal stops the chain here: no user details are saved and
                            // neither follow-up request starts.
                            if (!t.message.isNullOrEmpty()) view.showError(t.message) else view.showGenericError()
                            return
                        }
                        view.saveUserDetails(t)
                        // A null or zero favorite_location falls back: a profile value of 0 with a
                        // stored 12 gives 12, and both 0 give 0, which getLocationDetail turns
                        // into the choose location screen.
                        val favId = t.user_data.favorite_location?.takeIf { it != 0 } ?: Engine().favId
                        // The home path passes forWaitList false and an empty site id, so the view
                        // can tell this answer from a waitlist request.
                        getLocationDetail(locationUrl, favId, false, "")
                        getNotificationCount(NOTIFICATIONS_COUNT, token)
                    }

                    override fun onError(e: Throwable) {
                        if (e is HttpException && e.code() == 401) {
                            // The error body is read as a BasicResponse and its notice goes to
                            // unauthorized; a missing notice gives an empty message. Any other
                            // failure offers a retry.
                            val body = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
                            view.unauthorized(body?.notice ?: "")
                            return
                        }
                        view.showRetryError(AppConstants.requestTypeGetUserProfile)
                    }
                }))
    }

    /**
     * Private: only the profile chain asks for the count, using the NOTIFICATIONS_COUNT path.
     */
    private fun getNotificationCount(url: String, token: String) {
        compositeDisposable.add(apiService.getNotificationCount(url, token, K_APP_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<NotificationCountResponse>() {
                    override fun onSuccess(t: NotificationCountResponse) {
                        // status is compared with true, so a missing status leaves the badge as it
                        // was.
                        if (t.status == true) view.onNotificationCountSuccess(t)
                    }

                    // The badge is optional: a failure leaves the last count.
                    override fun onError(e: Throwable) {}
                }))
    }

    /**
     * Without a favorite location (id 0) the user is sent to choose one.
     */
    fun getLocationDetail(url: String, favId: Int, forWaitList: Boolean, cloudConnectSiteId: String?) {
        // favId 0 never reaches the server, whichever flow asked.
        if (favId == 0) {
            view.openChooseFavLocation()
            return
        }
        // The id is appended as a path segment: url "X" with favId 12 asks for "X/12".
        compositeDisposable.add(apiService.getLocationDetails(url + "/" + favId, K_APP_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<LocationDetailResponse>() {
                    override fun onSuccess(t: LocationDetailResponse) {
                        if (t.status) {
                            // forWaitList and cloudConnectSiteId are passed through unchanged, so
                            // the view knows which flow asked.
                            view.locationDetails(t.location, forWaitList, cloudConnectSiteId)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failed request is offered for retry under
                        // requestTypeGetLocationDetail, while a refusal shows an error at once.
                        view.showRetryError(AppConstants.requestTypeGetLocationDetail)
                    }
                }))
    }

    /**
     * Site details for online ordering; siteId goes back with them.
     */
    fun getSiteInfo(url: String, authorization: String, companyCode: String, siteId: String) {
        compositeDisposable.add(apiService.getSiteDetail(url, authorization, companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SiteDetailResponse>() {
                    override fun onSuccess(t: SiteDetailResponse) {
                        // The reply is handed over without checking any status field.
                        view.onSiteInfo(t, siteId)
                    }

                    override fun onError(e: Throwable) {
                        view.showRetryError(AppConstants.requestTypeGetSiteDetail)
                    }
                }))
    }

    /**
     * Site details for the waitlist: once the site answers, the favorite location is read again
     * with forWaitList set, and the view checks the hours before asking isSiteActive.
     */
    fun getSiteDetail(context: Context, url: String, authorization: String, companyCode: String, favId: Int, cloudConnectSiteId: String?) {
        compositeDisposable.add(apiService.getSiteDetail(url, authorization, companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SiteDetailResponse>() {
                    override fun onSuccess(t: SiteDetailResponse) {
                        // The site reply itself is not read; its success only gates the location
                        // request, whose url comes from the ApiCall_Location string rather than
                        // from a parameter.
                        getLocationDetail(context.getString(R.string.ApiCall_Location), favId, true, cloudConnectSiteId)
                    }

                    override fun onError(e: Throwable) {
                        view.showRetryError(AppConstants.requestTypeGetSiteDetail)
                    }
                }))
    }

    /**
     * ResultCode 0 is an active site; any other code means its waitlist is not enabled.
     */
    fun isSiteActive(url: String, authorization: String, companyCode: String) {
        compositeDisposable.add(apiService.isSiteActive(url, authorization, companyCode, WAIT_TIMEOUT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SiteActiveResponse>() {
                    override fun onSuccess(t: SiteActiveResponse) {
                        if (t.ResultCode == 0) {
                            view.openRequestWaitTime()
                        } else {
                            view.showErrorNotEnable()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failure here shows the plain error message, not a retry offer.
                        view.showErrorMessage()
                    }
                }))
    }

    fun getEventMessage(context: Context, specialEvent: SpecialEvent?, isAfterHours: Boolean): String {
        val purpose = specialEvent?.specialEventPurpose
        // The order decides: a non-empty event purpose wins; otherwise isAfterHours true gives
        // RestaurantIsClosedMsg and false gives ClosedToday.
        return when {
            !purpose.isNullOrEmpty() -> purpose
            isAfterHours -> context.getString(R.string.RestaurantIsClosedMsg)
            else -> context.getString(R.string.ClosedToday)
        }
    }

    /**
     * The last order is shown for a day after it was placed.
     */
    fun isLastOrderInTimeOf(orderDate: String): Boolean {
        // An order_date that cannot be parsed is never shown.
        val date = parseOrderDate(orderDate) ?: return false
        // The age is in milliseconds, and the date is read in the device's time zone because the
        // formatter sets none: an order 23 hours old gives about 82,800,000 and is shown, while a
        // future date gives a negative age and is not.
        val age = Date().time - date.time
        return age >= 0 && age < LAST_ORDER_WINDOW
    }

    fun convertTime(orderDate: String): String {
        // An unparsable date comes back unchanged; a time of 14:05:00 becomes "02:05 PM".
        val date = parseOrderDate(orderDate) ?: return orderDate
        return SimpleDateFormat("hh:mm aa", Locale.US).format(date)
    }

    private fun parseOrderDate(orderDate: String): Date? {
        return try {
            // A new formatter is made on each call, since SimpleDateFormat keeps mutable state and
            // is not thread-safe.
            SimpleDateFormat(ORDER_DATE_FORMAT, Locale.US).parse(orderDate)
        } catch (e: ParseException) {
            null
        }
    }

    fun onDestroy() {
        // Disposes every pending request so no callback reaches the view afterwards; the container
        // stays usable.
        compositeDisposable.clear()
    }

    companion object {
        const val ORDER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        /**
         * 24 hours in milliseconds, 86,400,000.
         */
        const val LAST_ORDER_WINDOW = 24 * 60 * 60 * 1000L
        const val WAIT_TIMEOUT = "30"
        const val NOTIFICATIONS_COUNT = "notifications/count"
    }
}
