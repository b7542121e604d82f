/*
 * Confirms a waitlist time for a chosen offer, slot, date and time. submitConfirmTime builds a
 * submission request, submits it, then confirms with the returned token, all on the IO dispatcher.
 * Progress appears in loading, success in result and errors in outcome, so a screen should observe
 * all three. A time-change exception becomes a TimeChanged outcome with both times formatted, and
 * any other throwable becomes a Failure. Guest sessions, where no account was found at
 * construction, also save the slot as a local preference.
 */
package com.seltatix.libs.waitlist.ui

import account.CustomerAccount
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.libs.waitlist.repository.WaitlistTimeChangedException
import common.Resource
import core.AnalyticsTracker
import core.BasketUpdater
import core.PreferencesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.UserRepository
import waitlist.WaitlistRepository

class ConfirmWaitlistTimeViewModel(
    userRepository: UserRepository,
    waitListRepository: WaitlistRepository,
    mParticleAnalytics: AnalyticsTracker,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    private val waitListRepository: WaitlistRepository = waitListRepository
    /**
     * Read once when the view model is created; a null account marks a guest, which sets the
     * request's flag and triggers the preference save below.
     */
    val user: CustomerAccount? = userRepository.currentAccount()
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _result = MutableLiveData<WaitlistState>()
    val result: LiveData<WaitlistState> get() = _result
    private val _outcome = MutableLiveData<Resource<TimeChangeOutcome>>()
    val outcome: LiveData<Resource<TimeChangeOutcome>> get() = _outcome
    private val analytics: AnalyticsTracker = mParticleAnalytics

    fun isPreferenceSet(): Boolean = preferencesRepository.hasPreferredSlot()

    fun clearPreference() {
        preferencesRepository.clearPreferredSlot()
    }

    fun submitConfirmTime(confirmTimeData: ConfirmTimeData) {
        // Set directly on the caller's thread before launching, because later updates run on IO
        // and go through postValue.
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // Called before the try, so an exception thrown by selection() is not turned into an
            // outcome.
            val selection = confirmTimeData.selection()
            try {
                val offerID = confirmTimeData.id()
                val selectedDate = selection.date()
                val slot = confirmTimeData.slot()
                val requestBody = slot.toSubmissionRequest(
                    offerID,
                    selectedDate,
                    selection.time(),
                    user == null
                )
                // confirm needs the token from this submit, so these two calls must stay in this
                // order.
                val submitted = waitListRepository.submit(requestBody)
                val queueToken = submitted.token()
                waitListRepository.confirm(offerID, queueToken)
                analytics.trackTimeConfirmed(
                    slot.id(), slot.name(), slot.displayTime(), slot.label(), slot.timezone(),
                    slot.startTime(), slot.endTime(), submitted.queuePosition(), selectedDate, offerID
                )
                // Guests keep the chosen slot locally
                if (user == null) {
                    preferencesRepository.setPreferredSlot(slot.id())
                }
                _loading.postValue(false)
                _result.postValue(
                    WaitlistState(
                        submitted,
                        selection.date(),
                        selection.time(),
                        slot.startTime(),
                        slot.endTime()
                    )
                )
                // Runs after the result is posted; an exception here does not post a Failure
                // outcome.
                runCatching { BasketUpdater.refresh() }
            } catch (ex: Throwable) {
                if (ex is WaitlistTimeChangedException) {
                    _outcome.postValue(
                        Resource(
                            TimeChangeOutcome.TimeChanged(
                                TimeFormatter.format(ex.previousTime()),
                                TimeFormatter.format(ex.newTime())
                            )
                        )
                    )
                } else {
                    _outcome.postValue(
                        Resource(
                            TimeChangeOutcome.Failure(Throwable(ex.message))
                        )
                    )
                }
            } finally {
                // Runs after success and after either catch branch, so loading is cleared even
                // when submit or confirm throws.
                _loading.postValue(false)
            }
        }
    }
}
