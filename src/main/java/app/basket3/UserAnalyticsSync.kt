/*
 * Sends user account data to mParticle analytics when a user is identified, and sets rules for
 * which forms this sync accepts. isEligible decides whether a form qualifies, and
 * mapUserProperties builds its validation result. onUserIdentified resolves the favorite store
 * from the store cache, then identifyUser pushes the profile fields and the mobile number to
 * MParticleEventLogger.
 */
package app.basket3

import app.auth.common.AuthMethod
import account.UnchangedValue
import validation.ValidationResult
import app.analytics.DateUtils
import app.analytics.MParticleEventLogger
import app.di.StoreCache
import app.location.FormInput
import app.location.UserProfile
import app.model.common.DataSourceMode
import app.views.UserSyncBase
import com.seltatix.nomnomsdk.auth.AuthFlagConfig
import com.seltatix.nomnomsdk.auth.AuthFlagSetting
import com.seltatix.nomnomsdk.auth.FavoriteStoreUserProperty
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import core.holder.BirthdayAttribute
import core.holder.BooleanFlagHolder
import core.holder.ConfirmPasswordInput
import core.holder.CurrentPasswordInput
import core.holder.ZipCodeAttribute
import app.location.request.StoreRequest
import kotlin.reflect.KClass
import org.joda.time.LocalDate

class UserAnalyticsSync(
    private val mParticleAnalytics: MParticleEventLogger, private val storeRepository: StoreCache
) : UserSyncBase() {
    /**
     * Returns a valid result for any birthday, including null.
     */
    override fun defaultAttributes(birthday: LocalDate?): ValidationResult {
        return ValidationResult.valid()
    }

    /**
     * When AuthFlagSetting is anything but true (false, null or missing), no extra identity is
     * needed. When it is true, both a favorite store and a zip code must be present.
     */
    private fun hasRequiredIdentity(userProperties: FormInput): Boolean {
        if (userProperties.get(AuthFlagSetting::class) != true) {
            return true
        }

        return userProperties.get(FavoriteStoreUserProperty::class) != null && userProperties.get(
            ZipCodeAttribute::class
        ) != null
    }

    /**
     * Both password inputs only need to exist as properties here; their values are compared later,
     * in mapUserProperties.
     */
    override fun isEligible(userProperties: FormInput): Boolean {
        return userProperties.hasProperty(CurrentPasswordInput::class) && userProperties.hasProperty(
            ConfirmPasswordInput::class
        ) && hasRequiredIdentity(userProperties)

    }

    override fun mapUserProperties(userProperties: FormInput): ValidationResult {
        val baseAttrs = super.mapUserProperties(userProperties)

        val attributes = mutableMapOf<KClass<*>, Any?>()
        // Starts from the base class's error entries, so the password entry below can add to them
        // or replace them.
        attributes.putAll(baseAttrs.errors)
        // A confirmation that differs from the current value is reported as unchanged
        val currentPassword = userProperties.get(CurrentPasswordInput::class)
        val confirmPassword = userProperties.get(ConfirmPasswordInput::class)

        if (currentPassword != confirmPassword) {
            attributes[ConfirmPasswordInput::class] = UnchangedValue
        }

        return ValidationResult.of(attributes)
    }

    override fun onUserIdentified(
        user: UserProfile,
        authMethod: AuthMethod,
        newUserProperties: FormInput
    ) {
        super.onUserIdentified(user, authMethod, newUserProperties)

        var storeNumber: String? = null
        // Each FavoriteStoreUserProperty is looked up in cached store data only. If several
        // resolve, the last store number found wins, and it stays null when none resolves.
        for (property in newUserProperties.fields) {
            when (property) {
                is FavoriteStoreUserProperty -> {
                    val store = storeRepository.findStore(
                        StoreRequest(property.value.toString()),
                        DataSourceMode.CACHE
                    )
                    if (store != null) {
                        storeNumber = store.storeNumber
                        // The favorite location is sent as soon as a store is found, before the
                        // profile update in identifyUser.
                        mParticleAnalytics.setFavoriteLocation(store.storeNumber)
                    }
                }
            }
        }

        // The cast throws ClassCastException unless the profile is a DrabeLioUser.
        identifyUser(user as DrabeLioUser, storeNumber, newUserProperties)
    }

    private fun identifyUser(
        user: DrabeLioUser, storeNumber: String?, userProperties: FormInput
    ) {
        // useReward is passed twice to the profile: once as true-or-null and once as the plain
        // Boolean.
        val useReward = (userProperties.get(AuthFlagSetting::class) as Boolean?) ?: false
        // BooleanFlagHolder maps to true only when it is exactly true; false and missing both
        // become null. The birthday's string form is read with the yyyy-MM-dd pattern for both the
        // ISO date and the month-day fields.
        mParticleAnalytics.updateProfile(
            user.firstName,
            user.lastName,
            if (userProperties.get(BooleanFlagHolder::class) == true) true else null,
            user.contactNumber,
            user.emailAddress,
            if (useReward) true else null,
            useReward,
            storeNumber,
            userProperties.get(ZipCodeAttribute::class) as String?,
            DateUtils.toIsoDate(userProperties.get(BirthdayAttribute::class)?.toString(), "yyyy-MM-dd"),
            DateUtils.toMonthDay(userProperties.get(BirthdayAttribute::class)?.toString(), "yyyy-MM-dd"),
            userProperties.get(AuthFlagConfig::class) as Boolean?,
            "Online Order Confirmation"
        )

        // The mobile number is sent in a separate call after the profile update.
        mParticleAnalytics.updateMobileNumber(user.contactNumber)
    }
}
