/*
 * Backs a profile screen: on creation it loads the user profile into user, and it saves email or
 * profile changes through UserRepository on the IO dispatcher. It reports progress through
 * loading, failures through error and completed writes through updateSuccess. The loaded profile
 * in user is the shared state the other methods read: identifyAnalyticsUser and the analytics step
 * of saveProfile do nothing until it holds a successful DrabeLioUser, and saveProfile falls back
 * to its favorite location.
 */
package app.profile2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.MParticleEventLogger
import app.location.FormInput
import app.model.common.DataSourceMode

import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.nomnomsdk.auth.FavoriteStoreUserProperty
import com.seltatix.nomnomsdk.auth.DrabeLioUser

import logging.Logger

import core.holder.BooleanValueHolder
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.SubmittedForm
import core.holder.PhoneProperty
import core.holder.ProfileUpdateRequest
import core.holder.ZipCodeAttribute
import holder.get

import account.Outcome
import user.UserRepository

import repository.StoreRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.location.query.StoreQuery

import errors.ErrorMessageMapper

class UserProfileViewModel(
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository,
    mParticleAnalytics: MParticleEventLogger
) : ViewModel() {

    /**
     * Set only by the init load on success; the save methods here do not refresh it.
     */
    val user = MutableLiveData<Outcome<*>>()
    val loading = MutableLiveData(false)
    /**
     * Holds a message mapped from the caught exception by ErrorMessageMapper, posted by any
     * failing load or save.
     */
    val error = MutableLiveData<common.Resource<*>>()

    val storeQuery = ProfileUpdateRequest()
    /**
     * Posted only after the repository write and any analytics calls in the same block finish
     * without throwing.
     */
    val updateSuccess = MutableLiveData<common.Resource<Unit>>()
    private val analytics = mParticleAnalytics

    /**
     * Loads the profile once, on creation. A failure leaves user unset and is posted to error as a
     * mapped message.
     */
    init {
        Logger.d("userRepository = $userRepository")
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Uses postValue rather than setValue because this runs on an IO thread;
                    // finally resets loading on both outcomes.
                    loading.postValue(true)
                    val profile = userRepository.getUserProfile()
                    user.postValue(Outcome.Success(profile))
                } catch (e: Exception) {
                    Logger.e(e)
                    error.postValue(
                        common.Resource(ErrorMessageMapper.getMessage(DrabeLioApplication.instance, e))
                    )
                } finally {
                    loading.postValue(false)
                }
            }
        }
    }

    /**
     * Reads only the store cache, so a store not cached yet gives null; of several matches the
     * first is returned.
     */
    fun findStore(storeId: String): Store? {
        return storeRepository.query(
            StoreQuery(storeId),
            DataSourceMode.CACHE
        ).firstOrNull()
    }

    /**
     * Does nothing unless the profile loaded as a success holding a DrabeLioUser.
     */
    fun identifyAnalyticsUser() {
        val data = user.value
            ?.takeIf { it.isSuccess && it.data is DrabeLioUser }
            ?.data as DrabeLioUser? ?: return

        analytics.unsubscribeLoyalty(
            data.emailAddress,
            data.contactNumber,
            data.favoriteLocationId
        )
    }

    /**
     * Merges the form over the loaded profile for analytics: each field takes the form value when
     * present, else the profile's. A form holding only a first name "Ann" sends "Ann" with all
     * other stored values. SMS subscription always comes from the profile, and a null or empty
     * favoriteStoreId keeps the profile's favorite location id. Returns without any analytics call
     * if the profile has not loaded.
     */
    private fun updateProfile(favoriteStoreId: String?, formInput: FormInput) {
        val currentUserProfile = user.value
            ?.takeIf { it.isSuccess && it.data is DrabeLioUser }
            ?.data as DrabeLioUser? ?: return

        val firstName =
            (formInput[FirstNameProperty::class] as String?) ?: currentUserProfile.firstName
        val lastName =
            (formInput[LastNameProperty::class] as String?) ?: currentUserProfile.lastName
        val phone =
            (formInput[PhoneProperty::class] as String?) ?: currentUserProfile.contactNumber
        val mail =
            (formInput[EmailProperty::class] as String?) ?: currentUserProfile.emailAddress
        val emailSubscription =
            (formInput[BooleanValueHolder::class] as Boolean?) ?: currentUserProfile.emailSubscription
        val smsSubscription = currentUserProfile.smsSubscription
        val favoriteStore =
            if (favoriteStoreId.isNullOrEmpty()) currentUserProfile.favoriteLocationId else favoriteStoreId

        val zip = (formInput[ZipCodeAttribute::class] as String?) ?: currentUserProfile.zipCode
        analytics.updateProfile(
            firstName,
            lastName,
            smsSubscription,
            phone,
            mail,
            emailSubscription,
            false,
            favoriteStore,
            zip,
            null,
            null,
            null,
            "Profile Update",
            null
        )
        // Sends the phone exactly as in the form, null when the form has none, not the merged
        // value above.
        analytics.updateMobileNumber(formInput[PhoneProperty::class] as String?)
    }

    /**
     * Saves only the email, sent as a one-field SubmittedForm; user is not reloaded afterwards,
     * and Throwable is caught so any failure is posted to error.
     */
    fun updateUser(email: String) {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                withContext(Dispatchers.IO) {
                    val formData =
                        SubmittedForm(listOf(EmailProperty(email)))
                    userRepository.saveEmail(formData)
                }
                updateSuccess.postValue(common.Resource(Unit))
            } catch (e: Throwable) {
                Logger.e(e, "updateUser(...):Throwable")
                error.postValue(
                    common.Resource(
                        (ErrorMessageMapper.getMessage(
                            DrabeLioApplication.instance,
                            e
                        ))
                    )
                )
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Returns the launched Job. The whole block, including the analytics calls, runs on IO, so a
     * failure at any step skips updateSuccess and posts to error.
     */
    fun saveProfile(userPropertiesSet: FormInput) = viewModelScope.launch {
        try {
            loading.postValue(true)
            withContext(Dispatchers.IO) {
                val formData = ProfileUpdateRequest(userPropertiesSet.fields)
                val favoriteStoreId = userPropertiesSet[FavoriteStoreUserProperty::class] as String?
                val storeId = favoriteStoreId ?: (user.value?.data as? DrabeLioUser)?.favoriteLocation
                storeId?.let {
                    val store = findStore(it)
                    store?.id?.let { storeId ->
                        formData.addField(FavoriteStoreUserProperty(storeId))
                    }
                }

                userRepository.updateUser(formData)
                // Favorite location is reported to analytics only when the form itself set one,
                // not for the fallback.
                if (favoriteStoreId != null) {
                    analytics.setFavoriteLocation(favoriteStoreId)
                }
                updateProfile(favoriteStoreId, userPropertiesSet)
            }
            updateSuccess.postValue(common.Resource(Unit))
        } catch (e: Throwable) {
            Logger.e(e, "updateUser(...):Throwable")
            error.postValue(
                common.Resource(
                    (ErrorMessageMapper.getMessage(
                        DrabeLioApplication.instance,
                        e
                    ))
                )
            )
        } finally {
            loading.postValue(false)
        }
    }
}
