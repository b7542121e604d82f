/*
 * Drives a waitlist join screen: it resolves a store from cached data, loads that store's waitlist
 * settings on an IO coroutine, and exposes the settings, the selected quote, a loading flag and
 * one-off events as LiveData. loadStore must run before loadSettings, because loadSettings reads
 * the storeRef and store that loadStore sets. The form checks run first name, last name, email and
 * phone in that order, and post a FieldErrorEvent for the first field that fails. submitWaitlist
 * only reports the user's details to analytics, either as a guest merge or as a profile update.
 */
package com.seltatix.libs.waitlist.ui

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.MParticleEventLogger
import app.model.common.DataSourceMode
import app.waitlist.PartySize
import app.waitlist2.SubmitData
import app.waitlist2.UiWaitingTime
import app.waitlist2.VIPEnrollData
import app.waitlist2.WaitListStore
import app.waitlist2.toWaitingTime

import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.libs.waitlist.ui.WaitlistEvent.ErrorEvent
import com.seltatix.libs.waitlist.ui.WaitlistEvent.FieldErrorEvent
import com.seltatix.drabelio.common.ChainedException
import com.seltatix.nomnomsdk.auth.DrabeLioUser

import repository.StoreRepository
import user.UserRepository

import config.AppConfig

import app.location.query.StoreQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

import validation.EmailValidator

import common.Resource

import waitlist.WaitlistRepository

class WaitlistJoinViewModel(
    userRepository: UserRepository,
    private val waitListRepository: WaitlistRepository,
    private val storeRepository: StoreRepository,
    private val appConfig: AppConfig,
    private val analytics: MParticleEventLogger
) : ViewModel() {

    private lateinit var storeRef: String
    private var store: Store? = null
    /**
     * Read once at construction. A profile that is not a DrabeLioUser is handled as a guest.
     */
    val user: DrabeLioUser? = userRepository.getUserProfile() as? DrabeLioUser

    private val settingsLiveData = MutableLiveData<UiWaitlistSettings>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val selectedQuoteLiveData = MutableLiveData<UiWaitingTime?>()
    /**
     * Events are sent with postValue, so several posts made in quick succession may collapse to
     * the last one before observers receive them.
     */
    private val eventsLiveData = MutableLiveData<Resource<WaitlistEvent>>()

    val events: LiveData<Resource<WaitlistEvent>> = eventsLiveData
    val settings: LiveData<UiWaitlistSettings> = settingsLiveData
    val selectedQuote: LiveData<UiWaitingTime?> = selectedQuoteLiveData
    val loading: LiveData<Boolean> = loadingLiveData

    /**
     * Parcelable so the settings can be kept in a Bundle. storeRef is private but still counts in
     * equality and is written to the parcel.
     */
    @Parcelize
    data class UiWaitlistSettings(
        private val storeRef: String,
        val storePhone: String?,
        val storeZip: String?,
        val store: WaitListStore?,
        val waitingTimes: List<UiWaitingTime>,
        val supportsHighChair: Boolean,
        val supportsWheelChair: Boolean
    ) : Parcelable

    /**
     * The four check methods post FieldErrorEvents with four different WaitlistState values. That
     * value is the only thing that tells an observer which field failed.
     */
    private fun checkEmail(email: String): Boolean {
        val result = isValidEmail(email)
        if (!result) {
            eventsLiveData.postValue(Resource(FieldErrorEvent(WaitlistState.Idle)))
        }
        return result
    }

    private fun checkFirstName(firstName: String): Boolean {
        val result = isValidFirstName(firstName)
        if (!result) {
            eventsLiveData.postValue(Resource(FieldErrorEvent(WaitlistState.Loading)))
        }
        return result
    }

    private fun checkLastName(lastName: String): Boolean {
        val result = isValidLastName(lastName)
        if (!result) {
            eventsLiveData.postValue(Resource(FieldErrorEvent(WaitlistState.Success)))
        }
        return result
    }

    private fun checkPhone(phoneNumber: String): Boolean {
        val result = isValidPhone(phoneNumber)
        if (!result) {
            eventsLiveData.postValue(Resource(FieldErrorEvent(WaitlistState.Failure)))
        }
        return result
    }

    private fun isValidEmail(email: String): Boolean {
        return EmailValidator.isValidEmail(email)
    }

    private fun isValidFirstName(firstName: String): Boolean {
        return EmailValidator.isValidName(firstName)
    }

    private fun isValidLastName(lastName: String): Boolean {
        return EmailValidator.isValidName(lastName)
    }

    private fun isValidPhone(phoneNumber: String): Boolean {
        return EmailValidator.isValidPhoneNumber(phoneNumber, appConfig.countryCode)
    }

    /**
     * A null user is handled as a guest and is always sent to loginAndMergeGuest. A signed-in user
     * goes to updateProfile only when enrollVIP is true; otherwise nothing is logged. The store
     * number and zip are null if loadStore found no store.
     */
    fun submitWaitlist(submitData: SubmitData, enrollVIP: Boolean) {
        val currentUser = user
        if (currentUser == null) {
            // Guest user
            analytics.loginAndMergeGuest(
                email = submitData.email,
                firstName = submitData.firstName,
                lastName = submitData.lastName,
                phoneNumber = submitData.phoneNumber,
                favoriteLocation = store?.storeNumber,
                zipCode = store?.address?.zipCode,
                isWaitlist = enrollVIP
            )
        } else {
            if (enrollVIP) {
                // Registered user
                analytics.updateProfile(
                    submitData.firstName,
                    submitData.lastName,
                    false,
                    submitData.phoneNumber,
                    submitData.email,
                    true,
                    true,
                    store?.storeNumber,
                    store?.address?.zipCode,
                    acquisitionCampaign = "Waitlist"
                )
            }
        }
    }

    /**
     * The && chain stops at the first failure, so each call posts at most one field error. For
     * example, with a bad last name and a bad email, only the last-name event is posted and the
     * email is never checked.
     */
    fun validateForm(submitData: SubmitData): Boolean =
        checkFirstName(submitData.firstName) && checkLastName(submitData.lastName) && checkEmail(
            submitData.email
        ) && checkPhone(submitData.phoneNumber)

    /**
     * vipEnroll is attached only when the form is valid, VIP was chosen and a store was found.
     * With no store the result is still true, but data carries no enrollment.
     */
    fun validateSubmission(data: SubmitData, enrollVIP: Boolean): Boolean {
        val result = validateForm(data)
        if (result && enrollVIP) {
            store?.run {
                data.vipEnroll = VIPEnrollData(storeId, address.zipCode)
            }
        }
        return result
    }

    /**
     * Runs on the caller's thread against cached data only. With no match, store becomes null, and
     * the phone, zip and WaitListStore in the settings are then null too.
     */
    fun loadStore(storeRef: String) {
        this.storeRef = storeRef
        this.store = storeRepository.findStores(StoreQuery(storeRef), DataSourceMode.CACHE).firstOrNull()
    }

    fun loadSettings() {
        // This uses setValue, so loadSettings must be called from the main thread. The finally
        // block clears the flag whatever the outcome.
        loadingLiveData.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If loadStore was never called, reading the lateinit storeRef throws here, and
                // the catch block turns that into an ErrorEvent.
                val wlSettings = waitListRepository.loadSettings(storeRef)
                // Only waiting times for an exact party size are shown
                val exactTimes = wlSettings.waitingTimes
                    .filter { it.partySize is PartySize.ExactPartySize }
                    .map { it.toWaitingTime() }
                settingsLiveData.postValue(
                    UiWaitlistSettings(
                        storeRef = storeRef,
                        storePhone = store?.phone,
                        storeZip = store?.address?.zip,
                        store = store?.let { WaitListStore(it) },
                        waitingTimes = exactTimes,
                        supportsHighChair = wlSettings.supportsHighChair,
                        supportsWheelChair = wlSettings.supportsWheelChair
                    )
                )
                // Keeps an existing selection pointing at the reloaded data. If party size 4 was
                // selected, the new quote for size 4 replaces it; if no exact entry for 4 remains,
                // the old quote stays selected.
                selectedQuoteLiveData.value?.let { quote ->
                    exactTimes.firstOrNull { it.partySize == quote.partySize }?.run {
                        selectedQuoteLiveData.postValue(this)
                    }
                }
            } catch (e: Exception) {
                // Any failure in the block ends up as one ErrorEvent that carries only the caught
                // exception's message.
                eventsLiveData.postValue(Resource(ErrorEvent(ChainedException(e.message))))
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Sets selectedQuote to null when settings have not arrived yet or no exact-size entry
     * matches. Because settings are posted from the background, a call made just after loading may
     * still see the previous list.
     */
    fun selectPartySize(partySize: Int) {
        selectedQuoteLiveData.value = settingsLiveData.value?.waitingTimes?.firstOrNull { it.partySize == partySize }
    }

}
