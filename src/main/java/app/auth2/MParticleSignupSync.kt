/*
 * Validates a signup form and, after signup, copies the profile into mParticle. validate runs each
 * field through the inherited and local validators and merges the results with combine, while
 * isComplete mostly checks that the required fields are present. syncSignup starts an Identity
 * login keyed by email and mobile number. On success, applySignupAttributes turns the form fields
 * into user attributes and reads its values back from the same map to send a profile update
 * through MParticleEventLogger. Favorite stores are looked up in cached store data both there and
 * in the loop at the end of syncSignup.
 */
package app.auth2

import app.analytics.BooleanFormatter
import app.analytics.DateUtils
import app.analytics.MParticleEventLogger
import app.auth.common.AuthMethod
import app.auth.common.MinLengthError
import app.auth.common.ValidationResult
import app.auth.resolver.AuthMethodResolver
import app.di.StoreCache
import app.location.FormInput
import app.location.UserProfile
import logging.Logger
import app.model.common.DataSourceMode
import app.store.StoreRequest
import app.validation.EmailValidator
import app.views.BaseSignupSync
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityHttpResponse
import com.mparticle.identity.MParticleUser
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.nomnomsdk.auth.AuthFlagConfig
import com.seltatix.nomnomsdk.auth.AuthFlagSetting
import com.seltatix.nomnomsdk.auth.FavoriteStoreUserProperty
import com.seltatix.nomnomsdk.auth.OauthSignInUserProperty
import core.holder.BirthdayAttribute
import core.holder.BooleanFlagHolder
import core.holder.BooleanValueHolder
import core.holder.ConfirmEmailProperty
import core.holder.ConfirmPasswordInput
import core.holder.CurrentPasswordInput
import core.holder.EmailProperty
import core.holder.FirstNameProperty
import core.holder.LastNameProperty
import core.holder.PhoneProperty
import core.holder.PropertyLookup
import core.holder.ZipCodeAttribute
import org.joda.time.j_2

/**
 * storeRepository serves only cache lookups of favorite stores; mParticleAnalytics receives the
 * profile update and the favorite location.
 */
class MParticleSignupSync(private val mParticleAnalytics: MParticleEventLogger, private val storeRepository :StoreCache) :
    BaseSignupSync() {

   /**
    * Fields of types not matched below are ignored, and a repeated field type overwrites the
    * earlier value because each type maps to a fixed key.
    */
   private fun applySignupAttributes(
        user: MParticleUser,
        formInput: FormInput,
        authMethod: AuthMethod,
        email: String
    ) {
        val allAttributes = buildMap<String, Any?> {
            for (field in formInput.fields) {
                when (field) {
                    is FirstNameProperty -> put("\$FirstName", field.value)
                    is LastNameProperty -> put("\$LastName", field.value)
                    is ZipCodeAttribute -> put("\$Zip", field.value)
                    is PhoneProperty-> put("\$Mobile", field.value)
                    is BirthdayAttribute -> {
                        val date = field.value
                        // This value is read back below with an as String? cast for DateUtils, so
                        // it must be a String or null.
                        put("birthday", date.v("MM/dd"))
                    }

                    is FavoriteStoreUserProperty -> {
                        // The lookup reads the cache only, so a store missing from it leaves
                        // "favorite_email_location" out of the attributes.
                        val store = findStore(field.value.toString())
                        store?.let{
                            put("favorite_email_location", it.storeNumber)
                        }
                    }

                    is AuthFlagSetting -> put("vip_club_signup", BooleanFormatter.toFlag(field.value))
                    is BooleanFlagHolder -> put("sms_club_signup", BooleanFormatter.toFlag(field.value))
                    is BooleanValueHolder -> put("promotional_emails", BooleanFormatter.toFlag(field.value))

                }
            }
            // Google and Facebook record their own analytics name, email signups record "form",
            // and any other method records "unknown".
            put("signup_method", when (authMethod) {
                    AuthMethod.GOOGLE, AuthMethod.FACEBOOK -> authMethod.analyticsName()
                    AuthMethod.EMAIL -> "form"
                    else -> "unknown"
                })
            // "push_notifications" is always "yes", whatever the form holds.
            put("push_notifications", "yes")
        }

        // The attributes are set before the profile update below, which takes its values from this
        // map rather than from the form.
        user.setUserAttributes(allAttributes)

        // Missing names and phone become empty strings, while zip, store and birthday stay null;
        // each cast needs the stored value to be a String or null, or it throws
        // ClassCastException.
        val firstName = allAttributes["\$FirstName"] as String? ?: ""
        val lastName = allAttributes["\$LastName"] as String? ?: ""
        // SMS and VIP opt-in are true only for the exact value "yes"; any other value or a missing
        // key gives null, not false.
        val optInSms = if ((allAttributes["sms_club_signup"] as String?)?.isNotEmpty() == true &&
                allAttributes["sms_club_signup"] == "yes") true else null
        val phoneNumber = allAttributes["\$Mobile"] as String? ?: ""
        val vipMember = if ((allAttributes["vip_club_signup"] as String?)?.isNotEmpty() == true &&
                allAttributes["vip_club_signup"] == "yes") true else null
        // Unlike the two flags above, promotional consent is false rather than null when the value
        // is not "yes".
        val updatePromotionalMessageConsent = (allAttributes["promotional_emails"] as String?)?.isNotEmpty() == true &&
                allAttributes["promotional_emails"] == "yes"
        val zipCode = allAttributes["\$Zip"] as String?
        val preferredDealerId = allAttributes["favorite_email_location"] as String?
        val birthday = DateUtils.toMonthDay(allAttributes["birthday"] as String?)
        val birthdayFull = DateUtils.toIsoDate(allAttributes["birthday"] as String?)
        // The AuthFlagConfig value goes to updateProfile unchanged and is not part of the user
        // attributes.
        val bgEmailSme = PropertyLookup.getOrNull(formInput, AuthFlagConfig::class)
        mParticleAnalytics.updateProfile(firstName, lastName, optInSms, phoneNumber, email, vipMember, updatePromotionalMessageConsent, preferredDealerId, zipCode, birthday, birthdayFull, bgEmailSme, EVENT_PROFILE_CREATE)

    }

    /**
     * Used by isComplete. When the VIP flag is true, both a favorite store and a zip code must be
     * present; when it is false or missing, the check passes, and a birthday is never required.
     */
    private fun validateVipFields(formInput: FormInput) : Boolean {
        return if (PropertyLookup.getOrNull(formInput, AuthFlagSetting::class) == true) {
            val preferredStore =
                PropertyLookup.getOrNull(formInput, FavoriteStoreUserProperty::class) != null
            preferredStore && PropertyLookup.getOrNull(
                formInput, ZipCodeAttribute::class
            ) != null
        } else true
    }
    private fun findStore(storeNumber: String) : Store? {
        return storeRepository.findStore(StoreRequest(storeNumber),DataSourceMode.CACHE)
    }

    /**
     * The VIP flag must be present. If it is missing, the result is invalid on AuthFlagSetting; if
     * false, the check passes at once; if true, zip, birthday and store are validated. For
     * example, a VIP signup with a zip but no store gets an invalid result for
     * FavoriteStoreUserProperty.
     */
    private fun validateSignupOptions(formInput: FormInput) : ValidationResult {
        val vipMember = PropertyLookup.get(formInput, AuthFlagSetting::class.java)
            ?: return validationResult(
                false,
                AuthFlagSetting::class
            )

        if (!vipMember) {
            return validationResult(true, AuthFlagSetting::class)
        }

        val zip = validateZip(PropertyLookup.get(formInput, ZipCodeAttribute::class.java))
        val birthday = validateBirthday(PropertyLookup.get(formInput, BirthdayAttribute::class.java))

        val store = validateStore(PropertyLookup.get(formInput, FavoriteStoreUserProperty::class.java))
        return zip.combine(birthday).combine(store)
    }

    /**
     * Only presence is checked here; the store number is not looked up in the cache.
     */
    private fun validateStore(storeNumber: String?): ValidationResult {

        return validationResult(
            storeNumber != null,
            FavoriteStoreUserProperty::class
        )
    }

    /**
     * A null password gets the same MinLengthError on CurrentPasswordInput that PasswordValidator
     * gives an empty one.
     */
    override fun validatePassword(password : String?) : ValidationResult  {
        return password?.let { PasswordValidator.validatePassword(it)} ?: ValidationResult.invalid(
            CurrentPasswordInput::class,
            MinLengthError
        )
    }
    override fun validate(userProperties: FormInput): ValidationResult {
        // Forms carrying an OAuth sign-in property skip every field check and are valid at once.
        if (userProperties.has(OauthSignInUserProperty::class)) {
            return ValidationResult.valid()
        }

        // Each check runs even after an earlier one has failed, and its result is merged in with
        // combine.
        val firstName = validateFirstName(PropertyLookup.get(userProperties, FirstNameProperty::class.java))
        val lastName = validateLastName(PropertyLookup.get(userProperties, LastNameProperty::class.java))
        val name = firstName.combine(lastName)

        val email = validateEmail(PropertyLookup.get(userProperties, EmailProperty::class.java))
        val emailAndName = name.combine(email)

        val confirmEmail =  validateEmailMatch(PropertyLookup.getOrNull(userProperties, EmailProperty::class), PropertyLookup.get(userProperties, ConfirmEmailProperty::class.java))
        val emailMatch = emailAndName.combine(confirmEmail)

        val phone = validatePhone(PropertyLookup.get(userProperties, PhoneProperty::class.java))
        val emailAndPhone = emailMatch.combine(phone)

        val password = validatePassword(PropertyLookup.get(userProperties, CurrentPasswordInput::class.java))
        val passwordAndPhone = emailAndPhone.combine(password)


        val confirmPassword = validatePasswordMatch(PropertyLookup.getOrNull(userProperties, CurrentPasswordInput::class), PropertyLookup.get(userProperties, ConfirmPasswordInput::class.java))

        var combine = passwordAndPhone.combine(confirmPassword)
        return combine.combine(validateSignupOptions(userProperties))

    }

    override fun syncSignup(user: UserProfile, authMethod: AuthMethod, newUserProperties: FormInput) {
        // Unlike login, the contact number is sent here as the MobileNumber identity.
        val identityRequest = IdentityApiRequest.withEmptyUser().email(user.emailAddress).userIdentity(MParticle.IdentityType.MobileNumber, user.contactNumber)
            .build()
        val application = MParticle.getInstance()
        // Base syncSignup runs on success or on failure, or directly when there is no SDK instance
        // or the chain yields null.
        if ( application == null ||
            application.Identity()
                .login(identityRequest)
                .addSuccessListener { result ->
                    val mParticleUser = result.getUser()
                    // A missing email is passed as an empty string, and the attributes are applied
                    // before the base signup continues.
                    applySignupAttributes(mParticleUser, newUserProperties, authMethod, user.emailAddress?:"")
                    super.syncSignup(user, authMethod,newUserProperties)
                }
                .addFailureListener { response: IdentityHttpResponse? ->
                    response?.let {
                        // Each error message is only logged; the failure does not stop the signup.
                        for ( it in it.getErrors().orEmpty()) {
                            Logger.d(it.message)
                        }
                    }
                    super.syncSignup(user, authMethod, newUserProperties)
                } == null) {
            super.syncSignup(user, authMethod, newUserProperties)
        }
         // This loop does not wait for the identity listeners. Each favorite store found in the
         // cache is sent to setFavoriteLocation, and store numbers not in the cache are skipped.
         newUserProperties.fields.filterIsInstance<FavoriteStoreUserProperty>().forEach { property->
            val store = findStore(property.value)
            store?.let {
                mParticleAnalytics.setFavoriteLocation(it.storeNumber)
            }
        }
    }

    override fun resolveAuthMethod(userProperties: FormInput): AuthMethod {
        return AuthMethodResolver.resolve(userProperties)
    }

    /**
     * Mostly a presence check, except that the phone must be non-empty and the VIP rule in
     * validateVipFields must hold; the field values themselves are checked in validate.
     */
    override fun isComplete(userProperties: FormInput): Boolean {
        return userProperties.has(FirstNameProperty::class) && userProperties.has(LastNameProperty::class) &&
                userProperties.has(EmailProperty::class) && userProperties.has(CurrentPasswordInput::class) &&
                userProperties.has(ConfirmPasswordInput::class) && !PropertyLookup.getOrNull(userProperties, PhoneProperty::class).isNullOrEmpty() &&
                validateVipFields(userProperties)
    }
    /**
     * A missing birthday is valid; otherwise EmailValidator.isValidDate decides, and the result is
     * reported on BirthdayAttribute.
     */
    override fun validateBirthday(birthday: j_2?): ValidationResult = validationResult(birthday==null||EmailValidator.isValidDate(birthday.p(),birthday.o(),birthday.m(),13) , BirthdayAttribute::class)

    companion object {
        // Event name passed to updateProfile when a profile is created at signup.
        private const val EVENT_PROFILE_CREATE = "Profile Create"
    }
}
