/*
 * Submits a waitlist entry for a store and reports progress, the outcome and errors to the UI
 * through three LiveData streams. submitConfirmTime turns ConfirmTimeData into a request on the IO
 * dispatcher, submits it, then queries the entry's status. After that it logs analytics and, for
 * guests, remembers the email, before posting a UiSubmissionResult. A WaitlistTimeChangedException
 * becomes a SettingsChangedEvent carrying the old and new wait times. Any other failure becomes an
 * ErrorEvent, and loading is cleared in every case.
 */
package com.seltatix.libs.waitlist.ui

import app.location.UserProfile
import app.analytics.AnalyticsEvents
import app.analytics.MParticleEventLogger
import app.analytics.PreferencesRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.libs.waitlist.repository.WaitlistTimeChangedException
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.UserRepository
import waitlist.WaitlistRepository
import app.waitlist2.UiSubmissionResult
import app.waitlist2.toWaitingTime

class WaitlistViewModel(
    userRepository: UserRepository,
    private val waitListRepository: WaitlistRepository,
    private val mParticleAnalytics: MParticleEventLogger,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    private val _result = MutableLiveData<UiSubmissionResult>()
    private val _error = MutableLiveData<Resource<WaitlistEvent>>()

    val loading: LiveData<Boolean> get() = _loading
    val result: LiveData<UiSubmissionResult> get() = _result
    val error: LiveData<Resource<WaitlistEvent>> get() = _error
    /**
     * Read once at construction. Null means a guest, which sets isGuest on the request and decides
     * whether the email is saved.
     */
    val user: UserProfile? = userRepository.getUser()


    fun submitConfirmTime(confirmTimeData: ConfirmTimeData) {
        // Uses setValue, so this must be called on the main thread. Observers see loading before
        // the coroutine starts.
        _loading.value = true
        // Work runs off the main thread, so every later LiveData update uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val waitTime = confirmTimeData.waitTimeData
            try {
                val submitData = confirmTimeData.submitData
                val request = submitData.toRequest(
                    storeRef = confirmTimeData.storeRef,
                    minWaitMinutes = waitTime.minTime,
                    maxWaitMinutes = waitTime.maxTime,
                    isGuest = user == null
                )

                val submitResult = waitListRepository.submitEntry(request)
                // Needs the id returned by submitEntry. If this throws, the entry already exists
                // but the error path runs instead of posting a result.
                waitListRepository.getStatus(confirmTimeData.storeRef, submitResult.id)
                mParticleAnalytics.joinWaitlist(
                    email = submitData.email,
                    phoneNumber = submitData.phoneNumber,
                    firstName = submitData.firstName,
                    lastName = submitData.lastName,
                    partySize = submitData.partySize,
                    includeHighchair = submitData.includeHighChair,
                    includeWheelchair = submitData.includeWheelChair,
                    confirmationNumber = submitResult.confirmationNumber,
                    quotedWaitTime = waitTime.minTime,
                    storeId = confirmTimeData.storeRef,
                )
                // Only guests have their email stored for reuse; signed-in users skip this.
                if (user == null) {
                    preferencesRepository.setLastUsedEmail(submitData.email)
                }
                val uiResult = UiSubmissionResult(
                    submissionResult = submitResult,
                    minWaitingTime = waitTime.minTime,
                    maxWaitingTime = waitTime.maxTime,
                    includeHighChair = submitData.includeHighChair,
                    includeWheelChair = submitData.includeWheelChair
                )
                _loading.postValue(false)
                _result.postValue(uiResult)
                AnalyticsEvents.logWaitlistComplete()
            } catch (e: Throwable) {
                if (e is WaitlistTimeChangedException) {
                    // Both times go through toWaitingTime so the UI can show the change, for
                    // example from one quoted range to a longer one.
                    _error.postValue(
                        Resource(
                            WaitlistEvent.SettingsChangedEvent(
                                e.oldTime.toWaitingTime(),
                                e.newTime.toWaitingTime()
                            )
                        )
                    )
                } else {
                    // Only the message is kept; the original exception type and stack trace are
                    // not passed to observers.
                    _error.postValue(
                        Resource(
                            WaitlistEvent.ErrorEvent(Throwable(message = e.message))
                        )
                    )
                }
            } finally {
                // Runs after success and failure alike, so the loading flag always ends false; on
                // success false is posted twice.
                _loading.postValue(false)
            }
        }
    }
}
