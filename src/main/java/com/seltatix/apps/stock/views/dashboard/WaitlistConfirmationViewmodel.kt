/*
 * Loads the current customer's waitlist entry, fills it with store details and publishes it as
 * LiveData, polling its status once a minute while it is checked in. A user observer started in
 * init feeds loadWaitlistFor, which looks the entry up on the IO dispatcher and hands it to
 * handleConfirmation, the one place that starts polling and posts Success. pollStatus,
 * refreshStatus and cancelWaitlist all change the same confirmation object in place. pollingJob is
 * the shared state that keeps to a single polling loop, and onCleared releases the user
 * subscription.
 */
package com.seltatix.apps.stock.views.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cm.PromoSubscription
import com.seltatix.DrabeLioCoreSDK.Models.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ph.CustomerAccount
import qg.WaitlistContact
import qg.WaitlistRepository
import rg.WaitlistConfirmation
import rg.WaitlistStatus
import rg.WaitlistStatusCode
import rh.Repository
import common.Resource
import user.UserRepository
import logging.Logger
import uh.DataSource
import ug.WaitlistTracker
import xd.AnalyticsTracker
import stores.StoreExtras
import xi.StoreNumberQuery

class WaitlistConfirmationViewmodel(
    userRepository: UserRepository,
    private val waitlistRepository: WaitlistRepository,
    private val storeRepository: Repository<Store>,
    private val mParticleAnalytics: AnalyticsTracker
) : ViewModel() {

    /**
     * The one polling loop; its isActive flag stops handleConfirmation from starting a second one,
     * and pollStatus, cancelWaitlist and stopPolling cancel it.
     */
    private var pollingJob: Job? = null
    /**
     * Holds the latest user resource so reload can repeat the lookup without a new emission.
     */
    private val _user: MutableLiveData<Resource<CustomerAccount>> = MutableLiveData()

    private val _confirmation: MutableLiveData<Resource<WaitlistConfirmation>> = MutableLiveData()
    val confirmationResult: LiveData<Resource<WaitlistConfirmation>>
        get() = _confirmation

    private val _errorMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: LiveData<String> = _errorMessage


    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    private var subscription: PromoSubscription? = null

    init {
        // Every emission stores the user and reruns the lookup, so the confirmation follows the
        // current account.
        subscription = userRepository.observeUser().subscribe {
            _user.value = it
            loadWaitlistFor(it!!)
        }
    }

    private fun loadWaitlistFor(it: Resource<CustomerAccount>) {
        // Only a Success resource searches by email address; any other Resource state searches as
        // an anonymous contact.
        val contact = if (it is Resource.Success) WaitlistContact.Email(it.data.emailAddress!!)
        else WaitlistContact.Anonymous
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only the first match is used; no match posts Resource.Empty.
                val result = waitlistRepository.findWaitlist(contact)
                if (result.isNotEmpty()) {
                    val first = result.first()
                    // If no store matches the site id, the entry keeps its own address, name and
                    // phone fields.
                    val store = storeRepository.query(StoreNumberQuery(first.siteId), DataSource.ORIGINAL).firstOrNull()
                    if (store != null) {
                        first.street = store.address.street
                        first.city = store.address.city
                        first.state = store.address.state
                        first.zip = store.address.zip
                        first.storeName = store.name
                        first.phone = store.phone
                        val extra = StoreExtras.extraFor(store)
                        // With no extras entry for the store this falls back to true, so only an
                        // entry can hide the extra.
                        first.showExtra = extra?.isEnabled ?: true
                    }
                    handleConfirmation(first)
                } else {
                    _confirmation.postValue(Resource.Empty)
                }
            } catch (e: Exception) {
                Logger.e(e)
                // Lookup failures are logged and shown as an empty result; errorMessage is not set
                // here.
                _confirmation.postValue(Resource.Empty)
            }finally {
                // loadWaitlistFor never sets loading to true itself, but it always clears it once
                // the lookup finishes.
                _loading.postValue(false)
            }
        }

    }

    /**
     * Runs on IO threads, so it uses postValue. Polling starts only for CHECKED_IN with no active
     * loop, so a refresh that returns CHECKED_IN during polling does not add a second loop.
     */
    private fun handleConfirmation(it: WaitlistConfirmation) {
        val job = pollingJob
        val wasAlreadyPolling = job?.isActive ?: false
        if (it.status.code == WaitlistStatusCode.CHECKED_IN && !wasAlreadyPolling) {
            // Runs on viewModelScope's main dispatcher; the first poll comes after 60000 ms, and
            // the loop ends only by cancellation.
            pollingJob = viewModelScope.launch {
                while (true) {
                    //1 minute
                    delay(60000)
                    pollStatus()
                }
            }
        }

        if (it.status.code == WaitlistStatusCode.CANCELED) {
            WaitlistTracker.stopTracking()
        }
        _confirmation.postValue(Resource.Success(it))
    }

    /**
     * Keeps the status id and blanks its two text fields.
     */
    private fun toCanceled(status: WaitlistStatus): WaitlistStatus {
        return WaitlistStatus(status.id, WaitlistStatusCode.CANCELED, "", "")
    }

    fun stopPolling() {
        val job = pollingJob
        if (job != null && job.isActive) {
            job.cancel()
        }
    }

    /**
     * Reads _confirmation.value, which can lag a pending postValue. It does nothing while no
     * success is loaded or the entry is canceled.
     */
    fun pollStatus() {
        val current = _confirmation.value
        if (current != null && current.isSuccess()) {
            if (current.getOrNull()?.status?.code == WaitlistStatusCode.CANCELED) {
                return
            }
            val value = current.getOrNull()!!
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val s = waitlistRepository.getStatus(value.siteId, value.waitlistId)
                    val existing = pollingJob
                    // Status left CHECKED_IN, so the loop is cancelled; handleConfirmation will
                    // then not restart it.
                    if (s.code != WaitlistStatusCode.CHECKED_IN && existing != null && existing.isActive) {
                        pollingJob?.cancel("Status no longer CHECKED_IN... State = ${s.code}")
                    }
                    value.status = s
                    handleConfirmation(value)
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        }
    }

    override fun onCleared() {
        // Coroutines in viewModelScope are cancelled by the framework; only the subscription needs
        // disposing.
        subscription?.dispose()
    }

    fun cancelWaitlist(waitlistId: String, siteId: String) {
        _loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                waitlistRepository.cancel(waitlistId, siteId)
                // Needs a loaded confirmation; without one the exception is caught and its message
                // goes to errorMessage.
                val current = _confirmation.value!!.getOrNull()!!
                // The canceled status is set locally once the repository call returns, without
                // fetching it again.
                current.status = toCanceled(current.status)
                _confirmation.postValue(Resource.Success(current))
                mParticleAnalytics.trackCancelled(
                    current.customerId,
                    siteId,
                    current.partySize,
                    current.email,
                    current.phoneNumber,
                    current.position,
                    current.createdAt,
                    current.estimatedWait
                )
                pollingJob?.cancel("Waitlist request cancelled, ending polling")
                WaitlistTracker.stopTracking()
            } catch (e: Exception) {
                Logger.e(e)
                _errorMessage.postValue(e.message)
            } finally {
                _loading.postValue(false)
            }
        }

    }

    /**
     * Does nothing until a confirmation is loaded. Unlike pollStatus it shows loading, reports
     * errors and sends a status analytics event, and it uses the ids it is given, not the stored
     * entry's.
     */
    fun refreshStatus(waitlistId: String, siteId: String) {
        val current = _confirmation.value
        if (current != null && current.isSuccess()) {
            val existing = current.getOrNull()!!
            viewModelScope.launch(Dispatchers.IO) {
                _loading.postValue(true)
                try {
                    val result = waitlistRepository.fetchStatus(waitlistId, siteId)
                    mParticleAnalytics.trackStatus(
                        existing.customerId,
                        siteId,
                        existing.partySize,
                        existing.email,
                        existing.phoneNumber,
                        existing.position,
                        existing.createdAt,
                        existing.estimatedWait
                    )
                    existing.status = result
                    handleConfirmation(existing)

                } catch (e: Exception) {
                    Logger.e(e)
                    _errorMessage.postValue(e.message)
                } finally {
                    _loading.postValue(false)
                }
            }
        }
    }

    /**
     * Does nothing before the first user emission.
     */
    fun reload() {
        val value = _user.value
        if (value != null) {
            loadWaitlistFor(value)
        }
    }

}
