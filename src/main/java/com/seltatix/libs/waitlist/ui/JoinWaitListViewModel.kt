/*
 * Drives a waitlist sign-up screen: it looks up a cached store by reference, loads that store's
 * wait times on a background coroutine, and exposes settings, the chosen wait time, loading state
 * and errors as LiveData. setStoreRef must run before fetchWaitTimes, since the fetch reads the
 * reference it sets and the store it caches. The screen picks a party size through selectWaitTime,
 * which searches the settings last loaded. Form checks stop at the first bad field and post that
 * field on the error stream, while enrollWaitlist only reports analytics events.
 * UiWaitlistSettings carries the loaded result and is written to and read back from a Parcel in a
 * fixed field order.
 */
package com.seltatix.libs.waitlist.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.common.ChainedException
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import eh.BasketDiscountHelper
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import qg.WaitlistRepository
import rg.SlotStatus
import sh.StoreRepository
import user.UserRepository
import ti.AppConfig
import uh.DataSource
import xd.AnalyticsTracker
import xi.StoreNumberQuery

class JoinWaitListViewModel(
    userRepository: UserRepository,
    private val waitListRepository: WaitlistRepository,
    private val storeRepository: StoreRepository<Store>,
    private val appConfig: AppConfig,
    private val mParticleAnalytics: AnalyticsTracker
) : ViewModel() {

    /**
     * Set only by setStoreRef; reading it before that call throws, and inside fetchWaitTimes that
     * exception lands in the catch and is posted as a failure.
     */
    private lateinit var storeRef: String
    /**
     * Null when the cache holds no store for the reference; every use goes through safe calls, so
     * store fields in settings and analytics are then null.
     */
    private var store: Store? = null
    /**
     * Null when the account is not a DrabeLioUser, which sends enrollWaitlist down its first
     * branch.
     */
    val user = userRepository.customerAccount as? DrabeLioUser
    private val _settingsLiveData = MutableLiveData<UiWaitlistSettings?>()
    private val _loadingLiveData = MutableLiveData<Boolean>()
    private val _waitTimeLiveData = MutableLiveData<TimeSelection?>()

    /**
     * Carries both field validation errors from the validate methods and load failures from
     * fetchWaitTimes.
     */
    private val _errorLiveData =
        MutableLiveData<Resource<TimeChangeOutcome?>>()


    /**
     * Each validate method runs the matching check and, on failure, posts that field as
     * InvalidField before returning the result; postValue lets this run from any thread.
     */
    private fun validateEmail(email: String): Boolean {
        return isEmailValid(email).also { isValid ->
            if (!isValid) _errorLiveData.postValue(Resource(TimeChangeOutcome.InvalidField(User.Email)))
        }
    }

    private fun validateFirstName(firstName: String): Boolean {
        return isFirstNameValid(firstName).also { isValid ->
            if (!isValid) _errorLiveData.postValue(Resource(TimeChangeOutcome.InvalidField(User.FirstName)))
        }
    }

    private fun validateLastName(lastName: String): Boolean {
        return isLastNameValid(lastName).also { isValid ->
            if (!isValid) _errorLiveData.postValue(Resource(TimeChangeOutcome.InvalidField(User.LastName)))
        }
    }

    private fun validatePhone(phoneNumber: String): Boolean {
        return isPhoneValid(phoneNumber).also { isValid ->

            if (!isValid) _errorLiveData.postValue(Resource(TimeChangeOutcome.InvalidField(User.Phone)))
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return BasketDiscountHelper.isValidEmail(email)
    }

    private fun isFirstNameValid(firstName: String): Boolean {
        return BasketDiscountHelper.isValidName(firstName)
    }

    private fun isLastNameValid(lastName: String): Boolean {
        return BasketDiscountHelper.isValidName(lastName)
    }

    /**
     * The phone check also depends on the format from AppConfig, so the same number can pass or
     * fail depending on configuration.
     */
    private fun isPhoneValid(phoneNumber: String): Boolean {
        return BasketDiscountHelper.isValidPhone(
            phoneNumber,
            appConfig.phoneFormat()
        )
    }

    /**
     * Sends analytics only: with no user it tracks a general enrollment carrying the VIP choice;
     * with a user it tracks a VIP enrollment only when enrollVIP is true, and otherwise sends
     * nothing.
     */
    fun enrollWaitlist(submitData: TimeSlot, enrollVIP: Boolean) {
        if (user == null) {
            mParticleAnalytics.trackEnrollment(
                email = submitData.email,
                firstName = submitData.firstName,
                lastName = submitData.lastName,
                phoneNumber = submitData.phone,
                storeId = store?.storeNumber,
                zipCode = store?.address?.zipCode,
                isSelected = enrollVIP
            )
        } else {
            if (enrollVIP) {
                // The student flag is fixed to false and both opt-ins to true here, whatever the
                // form held.
                mParticleAnalytics.trackVipEnrollment(
                    firstName = submitData.firstName,
                    lastName = submitData.lastName,
                    isStudentOver21 = false,
                    phoneNumber = submitData.phone,
                    email = submitData.email,
                    isOptedInOffers = true,
                    isOptedInInvitations = true,
                    storeId = store?.storeNumber,
                    zipCode = store?.address?.zipCode,
                    screenName = "Waitlist"
                )
            }
        }
    }

    fun isFormValid(submitData: TimeSlot): Boolean {
      // The && chain stops at the first failing field, so at most one error posts per call; with a
      // valid first name and a bad last name, only LastName is posted and email and phone are
      // never checked.
      return validateFirstName(submitData.firstName) &&
                validateLastName(submitData.lastName) &&
                validateEmail(submitData.email) &&
                validatePhone(submitData.phone)


    }

    /**
     * Validates the form; if it is valid and VIP enrollment is on,
     * the store id and zip code are attached to the submitted data.
     */
    fun validateAndPrepare(data: TimeSlot, enrollVIP: Boolean): Boolean {
        return isFormValid(data).also {
            if (it && enrollVIP) {
                // With no cached store nothing is attached, yet the method still returns true for
                // a valid form.
                store?.let { store ->
                    data.reportFailure(
                        OrderFailedState(
                            storeNumber = store.storeId,
                            zip = store.address.zipCode
                        )
                    )
                }
            }
        }
    }

    val errorLiveData: LiveData<Resource<TimeChangeOutcome?>>
        get() = _errorLiveData
    val settingsLiveData: LiveData<UiWaitlistSettings?>
        get() = _settingsLiveData
    val waitTimeLiveData: LiveData<TimeSelection?>
        get() = _waitTimeLiveData

    fun setStoreRef(storeRef: String) {
        this.storeRef = storeRef
        // Reads only the cache and takes the first match; a miss leaves store null instead of
        // failing.
        this.store = storeRepository.get(StoreNumberQuery(storeRef), DataSource.CACHE)
            .firstOrNull()
    }

    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData

    fun fetchWaitTimes() {
        // setValue needs the main thread, so this must be called from it; the coroutine below uses
        // postValue instead.
        _loadingLiveData.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val waitTimeResponse = waitListRepository.getWaitTimes(storeRef)
                // Only slots with an Available status become selections, so a store whose slots
                // are all unavailable yields an empty list.
                val waitingTimes = waitTimeResponse.slots
                    .filter { it.status is SlotStatus.Available }
                    .map { TimeFormatter.toTimeSelection(it) }

                _settingsLiveData.postValue(
                    UiWaitlistSettings(
                        storeRef = storeRef,
                        storePhone = store?.phone,
                        storeZip = store?.address?.zip,
                        store = store?.let { PaymentOptionsError(store = it) },
                        waitingTimes = waitingTimes,
                        supportsHighChair = waitTimeResponse.supportsHighChair,
                        supportsWheelChair = waitTimeResponse.supportsWheelChair
                    )
                )

                // Refreshes an existing selection with the new entry for the same party size; for
                // example, if size 4 is selected and the new list has a size 4 entry, that entry
                // is posted, but if the list lacks size 4 the old selection is left as it was.
                _waitTimeLiveData.value?.let { selection ->
                    waitingTimes.find { it.partySize == selection.partySize }?.let {
                        _waitTimeLiveData.postValue(
                            it
                        )
                    }
                }
            } catch (e: Exception) {
                _errorLiveData.postValue(Resource(TimeChangeOutcome.Failure(failureCause = ChainedException(e.message))))
            } finally {
                // Runs after success and failure alike, so the loading flag is cleared on both
                // paths.
                _loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Sets null when no settings have loaded yet or no entry has this party size, clearing any
     * earlier selection; setValue means it must run on the main thread.
     */
    fun selectWaitTime(partySize: Int) {
        val timeSelection = _settingsLiveData.value?.waitingTimes?.find {
            it.partySize == partySize
        }
        _waitTimeLiveData.value = timeSelection
    }


    data class UiWaitlistSettings(
        val storeRef: String,
        val storePhone: String?,
        val storeZip: String?,
        val store: PaymentOptionsError?,
        val waitingTimes: List<TimeSelection>,
        val supportsHighChair: Boolean,
        val supportsWheelChair: Boolean
    ) : Parcelable {

        class UiWaitlistSettingsCreator : Parcelable.Creator<UiWaitlistSettings> {
            /**
             * Reads fields in exactly the order writeToParcel writes them, so a change to one must
             * be mirrored in the other; storeRef is asserted non-null because it is always written
             * from a non-null String.
             */
            override fun createFromParcel(parcel: Parcel): UiWaitlistSettings {
                return UiWaitlistSettings(
                    storeRef = parcel.readString()!!,
                    storePhone = parcel.readString(),
                    storeZip = parcel.readString(),
                    store = if (parcel.readInt() == 0) null else PaymentOptionsError.CREATOR.createFromParcel(
                        parcel
                    ),
                    waitingTimes = mutableListOf<TimeSelection>().apply {
                        // The count written first says how many records follow; a count of 2 reads
                        // two TimeSelection records.
                        repeat(parcel.readInt()) {
                            add(
                                TimeSelection.CREATOR.createFromParcel(parcel)
                            )
                        }
                    },
                    supportsHighChair = parcel.readInt() != 0,
                    supportsWheelChair = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UiWaitlistSettings?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(storeRef)
            dest.writeString(storePhone)
            dest.writeString(storeZip)
            // A leading 0 or 1 flag marks whether a store record follows, matching the check in
            // createFromParcel.
            if (store == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                store.writeToParcel(dest, flags)
            }
            dest.writeInt(waitingTimes.size)
            waitingTimes.forEach { it.writeToParcel(dest, flags) }
            // Booleans are written as 1 or 0, and any nonzero value reads back as true.
            dest.writeInt(if (supportsHighChair) 1 else 0)
            dest.writeInt(if (supportsWheelChair) 1 else 0)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<UiWaitlistSettings> = UiWaitlistSettingsCreator()
        }
    }
}
