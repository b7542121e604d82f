/*
 * Sends mParticle analytics events and writes user-profile attributes for favorites, cart changes,
 * waitlist actions, loyalty unsubscribes, settings, profile updates and screen views. Most methods
 * work through the injected instance and skip logging when it is null, while addToCart,
 * logGuestCheckout and joinWaitlist log through MParticle.getInstance() instead. Many calls first
 * copy the email onto the current user through setCurrentUserEmail, then build an MPEvent or
 * CommerceEvent from an attribute map and log it. loginAndMergeGuest logs in asynchronously and
 * passes the result to onLoginSuccess, which may set names and call updateProfile. A file-level
 * customAttributes helper turns each attribute value into a string.
 */
package app.analytics

import android.telephony.PhoneNumberUtils
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.Product
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale

/**
 * The constructor's mParticle may be null, so every use of it is guarded by a null check or a safe
 * call; a null instance makes those methods do nothing.
 */
class MParticleEventLogger(private val mParticle: MParticle?){

    companion object {
        /**
         * Runs only from the success listener in loginAndMergeGuest. previousUserId is the user id
         * captured before the login started, so the name check fires only when the login resolved
         * to that same user. The waitlist path then writes the full profile through the passed
         * logger, with a fixed "Waitlist" campaign, email subscribe status true and SMS form
         * status false.
         */
        private fun onLoginSuccess(
            previousUserId: Long?,
            isWaitlist: Boolean,
            phone: String,
            logger: MParticleEventLogger,
            firstName: String,
            lastName: String,
            email: String,
            favoriteLocation: String?,
            zipCode: String?,
            identityApiResult: IdentityApiResult
        ) {
            val identityId = identityApiResult.user.id

            // If the logged-in user is the previous user and has no last name yet, set first and last name
            if (previousUserId != null && identityId == previousUserId) {
                // The backslash makes "$LastName" a literal key rather than a string template. A
                // missing value or a non-String value counts as "", so first and last name are
                // then both written.
                val currentLastName = identityApiResult.user.userAttributes["\$LastName"] as? String ?: ""
                if (currentLastName.isEmpty()) {
                    val user = identityApiResult.user
                    user.setUserAttribute("\$FirstName", firstName)
                    user.setUserAttribute("\$LastName", lastName)
                }
            }

            // Runs whether or not the name branch ran. checkOver21 is true here, but updateProfile
            // gets no over21 argument, so Over21 is not written.
            if (isWaitlist) {
                val sanitizedPhoneNumber = PhoneNumberUtils.normalizeNumber(phone)

                logger.updateProfile(
                    firstName = firstName,
                    lastName = lastName,
                    smsFormSubmitStatus = false,
                    phoneNumber = sanitizedPhoneNumber,
                    emailAddress = email,
                    emailSubscribeStatus = true,
                    checkOver21 = true,
                    favoriteLocation = favoriteLocation,
                    zipCode = zipCode,
                    acquisitionCampaign = "Waitlist"
                )
            }
        }
    }


    /**
     * Logs up to two events that share one map. If a previous email favorite exists, a "Remove
     * Favorite Location" event carries the old id. Then the new id is stored and an "Add Favorite
     * Location" event carries it. With no current user, nothing is stored or logged.
     */
    fun setFavoriteLocation(storeId: String, skipOrdering: Boolean = false) {
        if(mParticle != null) {
            var attributes = mutableMapOf<String, Any>(
                "store_id" to "",
                "favorite_type" to "email"
            )
            val mUser = mParticle.Identity()!!.currentUser
            if(mUser != null) {
                // The stored value may be of any type, so toString is used when copying it into
                // the event map.
                var previousFavorite = mUser.userAttributes["favorite_email_location"]
                if (previousFavorite != null) {
                    attributes["store_id"] = previousFavorite.toString()
                    mParticle.logEvent(MPEvent.Builder("Remove Favorite Location", MParticle.EventType.UserPreference)
                        .customAttributes(attributes)
                        .build())
                }
                // favorite_email_location always takes the new id. The ordering favorite is
                // overwritten only when skipOrdering is false.
                mUser.setUserAttribute("favorite_email_location", storeId)
                if (!skipOrdering) {
                    mUser.setUserAttribute("FavoriteLocation_Ordering1", storeId)
                }
                // This overwrites the old id in the same map before the second event is built. The
                // first event was built before this line, so it still carries the old id.
                attributes["store_id"] = storeId
                mParticle.logEvent(MPEvent.Builder("Add Favorite Location", MParticle.EventType.UserPreference)
                    .customAttributes(attributes)
                    .build())
            }
        }
    }

    /**
     * favStoreIds is written as the whole ordering-favorite attribute, while the event reports
     * only storeId, the single store added. The event is logged even when there is no current
     * user.
     */
    fun addOrderingFavorite(storeId: String, favStoreIds: String, email: String?) {
        if(mParticle != null) {
            setCurrentUserEmail(email)
            val mUser = mParticle.Identity()!!.currentUser
            mUser?.setUserAttribute("FavoriteLocation_Ordering1", favStoreIds)
            var attributes = mapOf(
                "store_id" to storeId,
                "favorite_type" to "ordering"
            )
            mParticle.logEvent(MPEvent.Builder("Add Favorite Location", MParticle.EventType.UserPreference)
                .customAttributes(attributes)
                .build())
        }
    }

    fun addToCart(productName: String, productId: String, price: Double, quantity: Int, email: String?) {
        // This logs through the shared instance, so it can log even when the constructor got null;
        // without one nothing is logged (building the product reads the instance).
        setCurrentUserEmail(email)
        val shared = MParticle.getInstance() ?: return
        val product = Product.Builder(productName, productId, price)
            .quantity(quantity.toDouble())
            .build()
        val event = CommerceEvent.Builder("add_to_cart", product).build()
        shared.logEvent(event)
    }

    /**
     * The attribute map holds only strings. The email is written through the injected instance,
     * but the event goes through the shared instance, so it can still be logged when the
     * constructor got null.
     */
    fun logGuestCheckout(
        firstName: String,
        lastName: String,
        emailAddress: String,
        phoneNumber: String,
        storeId: String
    ) {
        val attributes = mapOf(
            "first_name" to firstName,
            "last_name" to lastName,
            "email_address" to emailAddress,
            "phone_number" to phoneNumber,
            "store_id" to storeId,
            "client_platform" to "android"
        )

        setCurrentUserEmail(emailAddress)

        val event = MPEvent.Builder("Guest Checkout", MParticle.EventType.Other)
            .customAttributes(attributes)
            .build()

        MParticle.getInstance()?.logEvent(event)
    }

    /**
     * Captures the current user id before the login so onLoginSuccess can tell whether the login
     * returned the same user. The request identifies the user by email plus the normalized phone
     * under IdentityType.Other. Only a success listener is attached, so a failed login runs no
     * follow-up.
     */
    fun loginAndMergeGuest(
        email: String,
        firstName: String,
        lastName: String,
        phoneNumber: String,
        favoriteLocation: String?,
        zipCode: String?,
        isWaitlist: Boolean
    ) {
        if (mParticle != null) {
            val currentUser = mParticle.Identity().currentUser
            val identityId = currentUser?.id
            // This value is used both as the login identity and as the phone handed to
            // onLoginSuccess, so both carry the same normalized form.
            val sanitizedPhoneNumber = PhoneNumberUtils.normalizeNumber(phoneNumber)

            val request = IdentityApiRequest.withEmptyUser()
                .email(email)
                .userIdentity(
                    MParticle.IdentityType.Other,
                    sanitizedPhoneNumber
                )
                .build()


            mParticle.Identity().login(request)
                .addSuccessListener { result : IdentityApiResult ->
                    onLoginSuccess(identityId, isWaitlist,  sanitizedPhoneNumber, this@MParticleEventLogger,  firstName,  lastName,  email,  favoriteLocation,  zipCode,  result)
                }

        }
    }

    /**
     * Every value is made a string before the map is built. For example, partySize 4 becomes "4",
     * and firstName "A" with lastName "B" becomes guest_name "A B". The event is logged through
     * the shared instance.
     */
    fun joinWaitlist(email: String, firstName: String, lastName: String, phoneNumber: String, partySize: Int, includeHighchair: Boolean, includeWheelchair: Boolean, confirmationNumber: String, quotedWaitTime: Int, storeId: String) {
        setCurrentUserEmail(email)

        val attributes = mapOf(
            "email_address" to email,
            "guest_name" to "$firstName $lastName",
            "phone_number" to phoneNumber,
            "confirmation_number" to confirmationNumber,
            "store_id" to storeId,
            "quoted_wait_time" to quotedWaitTime.toString(),
            "party_size" to partySize.toString(),
            "include_wheelchair" to includeWheelchair.toAttributeValue(),
            "include_highchair" to includeHighchair.toAttributeValue(),
            "client_platform" to "android"
        )

        val event = MPEvent.Builder("Join Waitlist", MParticle.EventType.Other)
            .customAttributes(attributes)
            .build()

        MParticle.getInstance()?.logEvent(event)
    }

    /**
     * The event is built even when the instance is null, but it is logged only when the instance
     * exists. The flag is sent as the text "true" or "false".
     */
    fun setLocationServices(enabled: Boolean, email: String?) {
        setCurrentUserEmail(email)
        val attributes = mapOf(
            "location_services" to enabled.toAttributeValue()
        )
        val event = MPEvent.Builder("Change Mobile App Setting", MParticle.EventType.UserPreference)
            .customAttributes(attributes)
            .build()
        if(mParticle != null) {
            mParticle.logEvent(event)
        }
    }

    /**
     * Profile attributes and the event are written only when both the instance and a current user
     * exist. A non-null favoriteLocation is added to both maps.
     */
    fun unsubscribeLoyalty(emailAddress: String, contactNumber: String, favoriteLocation: String?) {
        if (mParticle != null) {
            val mUser = mParticle.Identity()!!.currentUser
            if(mUser != null) {
                // The event map adds phone and platform. The profile map (userAttributes) keeps only
                // subscription fields.
                val attributes = mutableMapOf<String, Any>(
                    "email" to emailAddress,
                    "phoneNumber" to PhoneNumberUtils.normalizeNumber(contactNumber),
                    "EmailSubscribe_Status" to false,
                    "UnsubscribeSource_Loyalty" to "Ordering Profile",
                    "ClientPlatform" to "Android"

                )
                val userAttributes = mutableMapOf<String, Any>(
                    "EmailSubscribe_Status" to false,
                    "email" to emailAddress,
                    "UnsubscribeSource_Loyalty" to "Ordering Profile"
                )

                if (favoriteLocation != null) {
                    attributes["FavoriteLocation_Loyalty1"] = favoriteLocation.toString()
                    userAttributes["FavoriteLocation_Loyalty1"] = favoriteLocation.toString()
                }

                mUser.setUserAttributes(userAttributes)
                mParticle.logEvent(
                    MPEvent.Builder("Loyalty Unsubscribe", MParticle.EventType.Other)
                        .customAttributes(attributes)
                        .build()
                )
            }
        }
        // Runs after the guarded block whatever its outcome. updateMobileNumber does its own null
        // checks, so with no instance or user it does nothing.
        updateMobileNumber(contactNumber)
    }

    /**
     * When a title is given, it is sent as the screen_name attribute while screenName names the
     * screen. Without a title the screen is logged with no attributes. With a null instance
     * neither branch logs.
     */
    fun logScreen(screenName: String, screenTitle: String? = null) {
        if(screenTitle != null && mParticle != null) {
            mParticle.logScreen(screenName,
                mapOf("screen_name" to screenTitle))
        } else if(mParticle != null) {
            mParticle.logScreen(screenName)
        }
    }

    /**
     * Builds two maps side by side: the event map uses plain keys such as FirstName and Zip, while
     * the profile map uses "$"-prefixed keys for first name, last name, mobile and zip. Each
     * optional field that is null is left out of both maps, so existing profile values for it are
     * not touched. Phone and email are required and always written. Nothing happens without an
     * instance and a current user.
     */
    fun updateProfile(
        firstName: String? = null,
        lastName: String? = null,
        smsFormSubmitStatus: Boolean? = null,
        phoneNumber: String,
        emailAddress: String,
        emailSubscribeStatus: Boolean? = null,
        checkOver21: Boolean = false,
        favoriteLocation: String? = null,
        zipCode: String? = null,
        birthdayDate: String? = null,
        birthdayString: String? = null,
        over21: Boolean? = null,
        acquisitionCampaign: String? = null,
        pushSubscribeStatus: Boolean? = null
    ) {
        if (mParticle != null) {
            // The event map normalizes the phone again with the same call, so both maps get the
            // same digits.
            val sanitizedPhoneNumber = PhoneNumberUtils.normalizeNumber(phoneNumber)
            val mUser = mParticle.Identity()!!.currentUser
            if (mUser != null) {
                val attributes = mutableMapOf<String, Any>(
                    "phoneNumber" to PhoneNumberUtils.normalizeNumber(phoneNumber),
                    "email" to emailAddress,
                    "ClientPlatform" to "Android"
                )
                val userAttributes = mutableMapOf<String, Any>(
                    "email" to emailAddress,
                    "\$Mobile" to sanitizedPhoneNumber,
                )

                if (firstName != null) {
                    attributes["FirstName"] = firstName
                    userAttributes["\$FirstName"] = firstName
                }
                if (lastName != null) {
                    attributes["LastName"] = lastName
                    userAttributes["\$LastName"] = lastName
                }
                // A campaign also sets AcquisitionSource to "Mobile App" and
                // AcquisitionSubCampaign to an empty string in both maps.
                if (acquisitionCampaign != null) {
                    attributes["AcquisitionCampaign"] = acquisitionCampaign
                    userAttributes["AcquisitionCampaign"] = acquisitionCampaign
                    attributes["AcquisitionSource"] = "Mobile App"
                    userAttributes["AcquisitionSource"] = "Mobile App"
                    attributes["AcquisitionSubCampaign"] = ""
                    userAttributes["AcquisitionSubCampaign"] = ""
                }
                if (favoriteLocation != null) {
                    attributes["FavoriteLocation_Loyalty1"] = favoriteLocation
                    userAttributes["FavoriteLocation_Loyalty1"] = favoriteLocation
                }
                // Boolean statuses are stored as the text "true" or "false", not as booleans.
                if (smsFormSubmitStatus != null) {
                    attributes["SMSFormSubmit_Status"] = smsFormSubmitStatus.toString()
                    userAttributes["SMSFormSubmit_Status"] = smsFormSubmitStatus.toString()
                }
                if (emailSubscribeStatus != null) {
                    attributes["EmailSubscribe_Status"] = emailSubscribeStatus.toString()
                    userAttributes["EmailSubscribe_Status"] = emailSubscribeStatus.toString()
                }
                if (zipCode != null) {
                    attributes["Zip"] = zipCode
                    userAttributes["\$Zip"] = zipCode
                }
                if (birthdayDate != null) {
                    attributes["Birthday_date"] = birthdayDate
                    userAttributes["Birthday_date"] = birthdayDate
                }
                if (birthdayString != null) {
                    attributes["Birthday_string"] = birthdayString
                    userAttributes["Birthday_string"] = birthdayString
                }
                // Over21 is written only when both checkOver21 and over21 are true. A false or
                // null over21 is never recorded.
                if (checkOver21 && over21 == true) {
                    attributes["Over21"] = over21.toString()
                    userAttributes["Over21"] = over21.toString()
                }
                // Boolean.toString already yields lowercase "true" or "false", so lowercase leaves
                // the value unchanged.
                if (pushSubscribeStatus != null) {
                    pushSubscribeStatus.toString()?.lowercase(Locale.ROOT)?.let {
                        attributes["PushSubscribe_Status"] = it
                        userAttributes["PushSubscribe_Status"] = it
                    }
                }

                // The profile is updated before the event is logged. Both use maps filled from the
                // same optional fields.
                mUser.setUserAttributes(userAttributes)

                mParticle.logEvent(
                    MPEvent.Builder("Profile Update", MParticle.EventType.Other)
                        .customAttributes(attributes)
                        .build()
                )
            }
        }
    }

    /**
     * Uses the same event name as setLocationServices. The two are told apart only by the
     * attribute key, promotional_emails versus location_services.
     */
    fun setPromotionalEmails(enabled: Boolean, email: String?) {
        setCurrentUserEmail(email)
        val attributes = mapOf(
            "promotional_emails" to enabled.toAttributeValue()
        )
        val event = MPEvent.Builder("Change Mobile App Setting", MParticle.EventType.UserPreference)
            .customAttributes(attributes)
            .build()
        if (mParticle != null) {
            mParticle.logEvent(event)
        }
    }

    /**
     * favStoreIds is the remaining list after removal. An empty string deletes the attribute
     * rather than storing "". The event carries the removed storeId and is logged even when there
     * is no current user.
     */
    fun removeOrderingFavorite(storeId: String, favStoreIds: String, email: String?) {
        if(mParticle != null) {
            setCurrentUserEmail(email)
            val mUser = mParticle.Identity()!!.currentUser
            if(mUser != null) {
                if (favStoreIds.isEmpty()) {
                    // Remove the attribute entirely
                    mUser.removeUserAttribute("FavoriteLocation_Ordering1")
                } else {
                    // Overwrite with updated list
                    mUser.setUserAttribute("FavoriteLocation_Ordering1", favStoreIds)
                }

            }
            var attributes = mapOf(
                "store_id" to storeId,
                "favorite_type" to "ordering"
            )
            mParticle.logEvent(MPEvent.Builder("Remove Favorite Location", MParticle.EventType.UserPreference)
                .customAttributes(attributes)
                .build())
        }
    }

    /**
     * Unlike addToCart, this logs only through the injected instance. The Long id becomes the
     * product id text, so 42 becomes "42".
     */
    fun removeFromCart(name: String, id: Long, quantity: Int, price: Double, email: String?) {
        setCurrentUserEmail(email)
        if(mParticle != null) {
            val product = Product.Builder(name, "$id", price)
                .quantity(quantity.toDouble())
                .build()
            mParticle.logEvent(
                CommerceEvent.Builder("remove_from_cart", product)
                    .build()
            )
        }
    }

    /**
     * One DateTime is rendered twice, once shifted to UTC and once in the device zone, so both
     * fields mark the same instant. In the pattern only minutes are zero-padded, so month 3 and
     * hour 9 appear as "3" and "9". party_size stays an Int here and becomes a string in
     * customAttributes.
     */
    fun checkInWaitlist(confirmationNumber: String, storeId: String, includeWheelchair: Boolean, includeHighchair: Boolean, phoneNumber: String, email: String, guestName: String, partySize: Int) {
        setCurrentUserEmail(email)
        val currentDateTime = DateTime()
        val attributes = mapOf(
            "confirmation_number" to confirmationNumber,
            "client_platform" to "android",
            "store_id" to storeId,
            "check_in_time_utc" to currentDateTime.withZone(DateTimeZone.UTC).toString("yyyy-M-d'T'H:mm:s.SSS"),
            "check_in_time_local" to currentDateTime.toString("yyyy-M-d'T'H:mm:s.SSS"),
            "include_wheelchair" to includeWheelchair.toAttributeValue(),
            "include_highchair" to includeHighchair.toAttributeValue(),
            "phone_number" to phoneNumber,
            "email_address" to email,
            "guest_name" to guestName,
            "party_size" to partySize
        )
        val event = MPEvent.Builder("Waitlist Check In", MParticle.EventType.Other)
            .customAttributes(attributes)
            .build()
        if (mParticle != null) {
            mParticle.logEvent(event)
        }
    }

    /**
     * Uses the same timestamp handling as checkInWaitlist. The email is written to the profile
     * after the map is built but before the event is logged.
     */
    fun removeFromWaitlist(confirmationNumber: String, storeId: String, includeWheelchair: Boolean, includeHighchair: Boolean, phoneNumber: String, email: String, guestName: String, partySize: Int) {
        val currentDateTime = DateTime()
        val attributes = mapOf(
            "confirmation_number" to confirmationNumber,
            "client_platform" to "android",
            "store_id" to storeId,
            "removal_time_utc" to currentDateTime.withZone(DateTimeZone.UTC).toString("yyyy-M-d'T'H:mm:s.SSS"),
            "removal_time_local" to currentDateTime.toString("yyyy-M-d'T'H:mm:s.SSS"),
            "include_wheelchair" to includeWheelchair.toAttributeValue(),
            "include_highchair" to includeHighchair.toAttributeValue(),
            "phone_number" to phoneNumber,
            "email_address" to email,
            "guest_name" to guestName,
            "party_size" to partySize
        )
        setCurrentUserEmail(email)
        val event = MPEvent.Builder("Remove From Waitlist", MParticle.EventType.Other)
            .customAttributes(attributes)
            .build()
        if (mParticle != null) {
            mParticle.logEvent(event)
        }
    }

    /**
     * A null email, instance or current user makes this a no-op, without any error.
     */
    private fun setCurrentUserEmail(email: String?) {
        if (email != null) {
            mParticle?.Identity()?.currentUser?.setUserAttribute("email", email)
        }
    }

    /**
     * Sends an identity modify request for the current user with the normalized number as
     * IdentityType.Other. It also sets $Mobile to the same normalized text at once, without
     * waiting for the modify result. A null number or a missing user does nothing.
     */
    fun updateMobileNumber(phoneNumber: String?) {
        if (phoneNumber != null) {
            mParticle?.Identity()?.currentUser?.let { mUser ->
                mParticle.Identity().modify(
                    IdentityApiRequest.withUser(mUser).userIdentity(
                        MParticle.IdentityType.Other, PhoneNumberUtils.normalizeNumber(
                            phoneNumber
                        )).build()

                )
                mUser.setUserAttribute("\$Mobile", PhoneNumberUtils.normalizeNumber(phoneNumber))
            }
        }
    }
}

/** The served mParticle 5.11 takes event attributes as strings. */
private fun MPEvent.Builder.customAttributes(attributes: Map<String, Any?>): MPEvent.Builder =
    customAttributes(attributes.mapValues { it.value.toString() })

/**
 * Returns "true" or "false", the same text as Boolean.toString, so flag attributes carry lowercase
 * words.
 */
private fun Boolean.toAttributeValue(): String = toString()
