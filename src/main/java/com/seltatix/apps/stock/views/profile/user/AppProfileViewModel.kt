/*
 * Backs a user profile screen. On creation it loads the customer account on the IO dispatcher and
 * publishes it through userState. Later calls save an email or a set of profile properties and
 * report the outcome through three streams: a loading flag, one-shot error messages and one-shot
 * update results. The account loaded at start is read again later to fill in profile values the
 * caller did not change and to gate analytics reporting. Store numbers are resolved to store ids
 * from the store cache before saving.
 */
package com.seltatix.apps.stock.views.profile.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import com.seltatix.nomnomsdk.auth.StoreIdKey
import hk.Dispatchers
import hk.Job
import hk.launch
import hk.withContext
import ph.CustomerAccount
import ph.UserProperties
import common.Resource
import user.UserRepository
import sh.StoreRepository
import uh.DataSource
import xd.AnalyticsTracker
import xd.DateFormatter
import xh.BirthdayKey
import xh.EmailKey
import xh.EmailSubscriptionKey
import xh.FirstNameKey
import xh.LastNameKey
import xh.PhoneKey
import xh.UserPropertyHelper
import xh.UserUpdateRequest
import xh.ZipCodeKey
import xh.findValue
import xi.StoreNumberQuery
import eh.ErrorMessageMapper
import fh.Event

class AppProfileViewModel(
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository<Store>,
    private val mParticleAnalytics: AnalyticsTracker,
) : ViewModel() {
    private val userStateHolder = MutableLiveData<Resource<CustomerAccount>>()
    /**
     * Starts as false so observers see a not-loading state before the first load begins.
     */
    private val loadingHolder = MutableLiveData<Boolean>().apply { value = false }
    private val messagesHolder = MutableLiveData<Event<String>>()
    private val updateResultsHolder = MutableLiveData<Event<Unit>>()

    val userState: LiveData<Resource<CustomerAccount>>
        get() = userStateHolder

    val messagesLiveData: LiveData<Event<String>> = messagesHolder
    val updateResults: LiveData<Event<Unit>> = updateResultsHolder
    val loadingState: LiveData<Boolean> = loadingHolder

    val helper = UserPropertyHelper()

    /**
     * postValue is used because the body runs on the IO dispatcher, off the main thread. If the
     * load fails, userState is never set and only an error message is posted.
     */
    init {
        tm.a_2.a.a("userRepository = $userRepository")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    loadingHolder.postValue(true)
                    val customer = userRepository.customer
                    userStateHolder.postValue(Resource.Success(customer))
                } catch (error: Exception) {
                    tm.a_2.a.e(error)
                    val context = DrabeLioApplication.appContext()
                    val message = ErrorMessageMapper.toMessage(context, error)
                    messagesHolder.postValue(Event(message))
                } finally {
                    loadingHolder.postValue(false)
                }
            }
        }
    }

    /**
     * storeId is the store number the caller supplied, not a resolved store id. When it is null or
     * empty, the loaded user's own storeId is reported instead.
     */
    private fun applyUserProperties(
        storeId: String?,
        userPropertiesSet: UserProperties,
    ) {
        // Nothing is reported unless the user state is a Success holding a DrabeLioUser.
        val userResource = userStateHolder.value
        val user: DrabeLioUser? =
            if (userResource?.isSuccess == true) {
                userResource.data as? DrabeLioUser
            } else {
                null
            }
        if (user != null) {
            // Changed values come from the property set, the rest from the current user
            val firstName: String? = userPropertiesSet.findValue(FirstNameKey::class) ?: user.firstName
            val lastName: String? = userPropertiesSet.findValue(LastNameKey::class) ?: user.lastName
            val mobile: String? = userPropertiesSet.findValue(PhoneKey::class) ?: user.contactNumber
            val email: String? = userPropertiesSet.findValue(EmailKey::class) ?: user.emailAddress
            val emailSubscription: Boolean? = userPropertiesSet.findValue(EmailSubscriptionKey::class) ?: user.emailSubscription
            val smsSubscription = user.smsSubscription
            val newStoreId = if (!storeId.isNullOrEmpty()) storeId else user.storeId
            val postalCode: String? = userPropertiesSet.findValue(ZipCodeKey::class) ?: user.zipCode
            // The birthday is turned into a string before formatting, so a missing birthday passes
            // null to both "yyyy-MM-dd" formatters.
            val dob: String? = (userPropertiesSet.findValue(BirthdayKey::class) ?: user.birthday)?.toString()
            val formattedDob = DateFormatter.formatDate(dob, "yyyy-MM-dd")
            val rawDob = DateFormatter.formatRawDate(dob, "yyyy-MM-dd")

            // report the updated profile to analytics
            mParticleAnalytics.updateProfile(
                firstName = firstName,
                lastName = lastName,
                mobile = mobile,
                email = email,
                emailSubscription = emailSubscription,
                smsSubscription = smsSubscription,
                storeId = newStoreId,
                postalCode = postalCode,
                formattedBirthday = formattedDob,
                rawBirthday = rawDob,
                signupSource = "Profile Update",
            )

            // Only a phone taken from the property set reaches here, with no fallback to the
            // stored number. When the phone was not changed, null is passed.
            mParticleAnalytics.setPhoneNumber(userPropertiesSet.findValue(PhoneKey::class))
        }
    }

    /**
     * Reads only the cache data source, so a store that is not cached gives null. When several
     * stores match, the first one is used.
     */
    fun findStore(storeId: String): Store? {
        val stores = storeRepository.query(StoreNumberQuery(storeId), DataSource.CACHE)
        return stores.firstOrNull()
    }

    /**
     * Uses the same gate as applyUserProperties: nothing is logged until a successful load has put
     * a user into userState.
     */
    fun logUserIdentity() {
        val userResource = userStateHolder.value
        val user: DrabeLioUser? =
            if (userResource?.isSuccess == true) {
                userResource.data as? DrabeLioUser
            } else {
                null
            }
        if (user != null) {
            mParticleAnalytics.logUserIdentity(
                user.emailAddress,
                user.contactNumber,
                user.storeId,
            )
        }
    }

    fun updateEmail(email: String) {
        // The update event is posted only after updateUser returns. Any Throwable is turned into a
        // message, and the loading flag is cleared in every case.
        viewModelScope.launch {
            try {
                loadingHolder.postValue(true)
                withContext(Dispatchers.IO) {
                    userRepository.updateUser(UserUpdateRequest(EmailKey(email)))
                }
                updateResultsHolder.postValue(Event(Unit))
            } catch (throwable: Throwable) {
                tm.a_2.a.c(throwable, "updateUser(...):Throwable")
                val context = DrabeLioApplication.appContext()
                val message = ErrorMessageMapper.toMessage(context, throwable)
                messagesHolder.postValue(Event(message))
            } finally {
                loadingHolder.postValue(false)
            }
        }
    }

    /**
     * Returns the launched Job so the caller can wait for or cancel the save. Both the error path
     * and the success path clear the loading flag.
     */
    fun saveUserProperties(userPropertiesSet: UserProperties): Job {
        return viewModelScope.launch {
            try {
                loadingHolder.postValue(true)
                withContext(Dispatchers.IO) {
                    // A separate helper is built from the set's map, and the resolved store id is
                    // added to it before saving.
                    val properties = UserPropertyHelper(userPropertiesSet.toMap())
                    val storeNumber = userPropertiesSet.findValue(StoreIdKey::class)
                    // The number comes from the property set first, otherwise from the loaded
                    // user's storeNumber. It stays null when the user state holds no DrabeLioUser.
                    val storeId =
                        if (storeNumber != null) {
                            storeNumber
                        } else {
                            val user = userStateHolder.value?.data as? DrabeLioUser
                            user?.storeNumber
                        }
                    // the saved store property holds the matching store's id
                    if (storeId != null) {
                        val store = findStore(storeId)
                        val id = store?.id
                        if (id != null) {
                            properties.add(StoreIdKey(id))
                        }
                    }
                    // The store attribute and the analytics profile are updated only after
                    // saveCustomer returns. If saving throws, neither is reported.
                    userRepository.saveCustomer(properties)
                    if (storeNumber != null) {
                        mParticleAnalytics.setStoreAttribute(storeNumber, true)
                    }
                    // Runs inside the IO block and reads userState's current value. If the initial
                    // load has not posted yet, that value is null and nothing is reported.
                    applyUserProperties(storeNumber, userPropertiesSet)
                }
                updateResultsHolder.postValue(Event(Unit))
            } catch (throwable: Throwable) {
                tm.a_2.a.c(throwable, "updateUser(...):Throwable")
                val context = DrabeLioApplication.appContext()
                val message = ErrorMessageMapper.toMessage(context, throwable)
                messagesHolder.postValue(Event(message))
            } finally {
                loadingHolder.postValue(false)
            }
        }
    }
}
