/*
 * Loads the user's waitlist entry and exposes it, an error message and a loading flag as LiveData.
 * Each user state from the user repository is kept and passed to handleWaitlistState. That method
 * fetches entries on the IO dispatcher, fills the first entry's address fields from a store lookup
 * and hands the entry to applyEntry. applyEntry publishes the entry and, when its status is
 * CHECKED_IN, starts a single loop that calls pollStatus every minute; pollStatus cancels that
 * loop once the server reports another state. checkIn, cancelWaitlist and pollStatus all act on
 * the entry already held in entryState, so they need a loaded entry first.
 */
package app.dashboard3

import app.analytics.MParticleEventLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location.UserProfile
import app.model.common.DataSourceMode
import rx.Subscription
import logging.Logger
import account.Outcome
import repository.StoreRepository
import user.UserRepository
import stores.StoreExtras
import app.location.query.StoreQuery
import waitlist.LoginState
import waitlist.WaitlistRepository
import app.waitlist.StatusCode
import app.waitlist.WaitlistConfirmation
import app.waitlist.WaitlistStatus
import common.Resource

class WaitlistViewModel(
    userRepository: UserRepository,
    private val waitlistRepository: WaitlistRepository,
    private val storeRepository: StoreRepository,
    private val mParticleAnalytics: MParticleEventLogger
) : ViewModel() {

    /**
     * Last user state received; reprocessState replays it.
     */
    private val waitlistState = MutableLiveData<Outcome<UserProfile>>()
    /**
     * The shown entry. Readers of its value see a postValue only after the main thread applies it.
     */
    private val entryState = MutableLiveData<Outcome<WaitlistConfirmation>>()
    val entryStateLive: LiveData<Outcome<WaitlistConfirmation>>
        get() = entryState

    private val errorMessage = MutableLiveData<Resource<String>>()
    val errorMessageLive: LiveData<Resource<String>> = errorMessage

    /**
     * Set true only by cancelWaitlist and checkIn; every request path resets it to false in a
     * finally block.
     */
    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    /**
     * Subscribes at construction, so the first load needs no caller; released in onCleared.
     */
    private var subscription: Subscription? = userRepository.observeUserState().subscribe {
        waitlistState.postValue(it)
        handleWaitlistState(it!!)
    }

    /**
     * Handle of the repeating poll loop; null until the first CHECKED_IN entry is applied.
     */
    private var pollJob: Job? = null

    private fun handleWaitlistState(state: Outcome<UserProfile>) {
        // A Success becomes LoggedIn with the profile's email; any other outcome becomes
        // LoggedOut.
        val loginState =
            (state as? Outcome.Success<UserProfile>)?.let { LoginState.LoggedIn(it.value.emailAddress!!) }
                ?: LoginState.LoggedOut

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val waitlistEntries = waitlistRepository.fetchEntries(loginState)
                // Only the first entry is used; an empty list publishes Cancelled, meaning no
                // entry to show.
                if (waitlistEntries.isNotEmpty()) {
                    val waitlistEntry = waitlistEntries.first()

                    // Look up actual store
                    storeRepository.findStores(StoreQuery(waitlistEntry.extref), DataSourceMode.ORIGINAL)
                        .firstOrNull()?.also { store ->
                            waitlistEntry.street = store.address.street
                            waitlistEntry.city = store.address.city
                            waitlistEntry.state = store.address.state
                            waitlistEntry.zip = store.address.zip
                            waitlistEntry.storeName = store.name
                            waitlistEntry.storePhoneNumber = store.phone
                            // Without store extras, the progress bar defaults to shown.
                            waitlistEntry.showProgressBarUI = StoreExtras.extrasFor(store)?.showWaitlistProgressBarUI ?: true
                        }
                    // Applied whether or not the store lookup matched; without a match the fetched
                    // fields stay as they are.
                    applyEntry(waitlistEntry)
                } else {
                    entryState.postValue(Outcome.Cancelled)
                }
            } catch (e: Exception) {
                // Any failure, including the store lookup, is also published as Cancelled rather
                // than as an error message.
                Logger.e(e)
                entryState.postValue(Outcome.Cancelled)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * applyEntry starts a new loop the next time a CHECKED_IN entry is applied.
     */
    fun stopPolling() {
        pollJob?.takeIf { it.isActive }?.cancel()
    }

    fun pollStatus() {
        val outcome = entryState.value
        // Requests status only for a loaded entry that is not canceled.
        if (outcome != null && outcome.isSuccess) {
            if (outcome.valueOrNull?.status?.state != StatusCode.CANCELED) {
                val local = outcome.valueOrNull!!
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val response = waitlistRepository.getStatus(local.extref, local.waitlistId)
                        // Example: a response with state CANCELED cancels pollJob, and applyEntry
                        // below does not restart it because the state is not CHECKED_IN.
                        if (response.state != StatusCode.CHECKED_IN) {
                            if (pollJob?.isActive == true) {
                                pollJob?.cancel("Status no longer CHECKED_IN... State = ${response.state}")
                            }
                        }
                        // The same entry object is mutated and republished.
                        local.status = response
                        applyEntry(local)
                    } catch (e: Exception) {
                        Logger.e(e)
                    }
                }
            }
        }
    }

    /**
     * viewModelScope cancels its own coroutines when cleared, so only the user-state subscription
     * is released here.
     */
    override fun onCleared() {
        subscription?.unsubscribe()
    }

    fun cancelWaitlist(waitlistId: String, siteId: String) {
        // Assigned with value, so this must be called on the main thread.
        loading.value = true

        viewModelScope.launch(Dispatchers.IO) {
            try {
                waitlistRepository.deleteEntry(waitlistId, siteId)

                // If no entry is loaded, the null assertion throws after the delete and the catch
                // reports it as an error message.
                val entry =
                    entryState.value!!.valueOrNull!!.apply {
                        // The status is marked locally instead of refetched, so the screen updates
                        // without another request.
                        status = status.toCanceled()
                    }
                entryState.postValue(Outcome.Success(entry))
                mParticleAnalytics.removeFromWaitlist(
                    entry.confirmationNumber,    // confirmationNumber
                    siteId,       // siteId
                    entry.wheelChair,           // withWheelChair
                    entry.highChair,              // withHighChair
                    entry.userPhoneNumber, // userPhoneNumber
                    entry.userEmail,        // userEmail
                    entry.name,        // name
                    entry.partySize           // partySize
                )

                // Does nothing when no poll loop was started.
                pollJob?.cancel("Waitlist request cancelled, ending polling")
            } catch (e: Exception) {
                Logger.e(e)
                // A null exception message becomes an empty string.
                errorMessage.postValue(Resource(e.message.orEmpty()))
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun checkIn(waitlistId: String, siteId: String) {
        val outcome = entryState.value
        // With no successful entry loaded, the call does nothing.
        if (outcome != null && outcome.isSuccess) {
            val entry = outcome.valueOrNull!!
            viewModelScope.launch(Dispatchers.IO) {
                loading.postValue(true)
                try {
                    val newStatus = waitlistRepository.checkIn(waitlistId, siteId)

                    mParticleAnalytics.checkInWaitlist(
                        entry.confirmationNumber,    // confirmationNumber
                        siteId,       // siteId
                        entry.wheelChair,           // withWheelChair
                        entry.highChair,              // withHighChair
                        entry.userPhoneNumber, // userPhoneNumber
                        entry.userEmail,        // userEmail
                        entry.name,        // name
                        entry.partySize           // partySize
                    )

                    // Passing through applyEntry starts polling when the new status is CHECKED_IN
                    // and no loop is running.
                    entry.status = newStatus
                    applyEntry(entry)
                } catch (e: Exception) {
                    Logger.e(e)
                    errorMessage.postValue(Resource(e.message.orEmpty()))
                } finally {
                    loading.postValue(false)
                }
            }
        }
    }

    /**
     * Used by cancelWaitlist to mark the entry as canceled locally after the delete.
     */
    private fun WaitlistStatus.toCanceled(): WaitlistStatus {
        // Keeps the id and clears both texts, since a canceled entry shows its own line.
        return WaitlistStatus(id = id, state = StatusCode.CANCELED, header = "", subHeader = "")
    }

    /**
     * Does nothing before the first user state arrives, and unlike checkIn it leaves the loading
     * flag untouched.
     */
    fun reprocessState() {
        waitlistState.value?.let(::handleWaitlistState)
    }

    private fun applyEntry(entry: WaitlistConfirmation) {
        // This guard keeps one loop at a time: applying a CHECKED_IN entry while the loop is
        // active starts none.
        val isPolling = pollJob?.isActive ?: false
        if (entry.status.state == StatusCode.CHECKED_IN && !isPolling) {
            // Each tick calls pollStatus, which launches its own IO request, so the loop waits
            // only on the delay; after a check-in at time zero, the first status request goes out
            // at sixty seconds.
            pollJob = viewModelScope.launch {
                while (true) {
                    delay(POLL_INTERVAL_MS)
                    pollStatus()
                }
            }
        }
        // Published on every call, whatever the status.
        entryState.postValue(Outcome.Success(entry))
    }

    private companion object {
        /**
         * One minute between status requests.
         */
        const val POLL_INTERVAL_MS = 60_000L
    }
}
