/*
 * Defines a user profile record that Gson fills from JSON through the @SerializedName keys, and
 * that Android can pass between components as a Parcelable. Five of the constructor properties
 * implement the UserProfile interface. Many others are private, so they are carried through copy,
 * equality and parceling but cannot be read outside the class. writeToParcel flattens every
 * property into the parcel in a fixed sequence, and the CREATOR companion rebuilds an instance by
 * reading that same sequence back, so the two methods must always be edited together.
 */
package com.seltatix.nomnomsdk.auth

import android.os.Parcel
import android.os.Parcelable
import app.location.UserProfile
import com.google.gson.annotations.SerializedName
import com.seltatix.nomnomsdk.networking.models.ProfileFieldAnswers
import org.joda.time.LocalDate
import java.util.LinkedHashMap

data class DrabeLioUser(
        @SerializedName("userId")
        val userId: String = "",
    @SerializedName("email")
        override val emailAddress: String = "",
    @SerializedName("firstName")
        override val firstName: String = "",
    @SerializedName("lastName")
        override val lastName: String = "",
    @SerializedName("phone")
        override val contactNumber: String = "",
    @SerializedName("emailOptIn")
        override val emailSubscription: Boolean? = false,
    @SerializedName("smsOptIn")
        val smsSubscription: Boolean? = false,
    @SerializedName("favouriteLocationExtrefs")
        val favoriteLocation: String? = null,
    @SerializedName("birthday")
        val birthdayDate: LocalDate? = null,
    @SerializedName("zipCode")
        val zipCode: String? = null,
    @SerializedName("pushOptIn")
        val pushNotificationSubscription: Boolean? = null,
    @SerializedName("sfmcId")
        private val sfmcId: String? = null,
    @SerializedName("facebookSignup")
        var isFacebookUser: Boolean = false,
    @SerializedName("address")
        private val address: String? = null,
    @SerializedName("anniversary")
        private val anniversary: String? = null,
    @SerializedName("appleSignup")
        private val appleSignup: Boolean? = null,
    @SerializedName("barCode")
        private val barCode: String? = null,
    @SerializedName("basketId")
        private val basketId: String? = null,
    @SerializedName("city")
        private val city: String? = null,
    @SerializedName("followUps")
        private val followUps: Boolean? = null,
    @SerializedName("marketingSms")
        private val marketingSms: Boolean? = null,
    @SerializedName("profileFieldAnswers")
        val profileFieldAnswers: ProfileFieldAnswers = ProfileFieldAnswers(),
    @SerializedName("provider")
        private val provider: String? = null,
    @SerializedName("providerUserId")
        private val providerUserId: String? = null,
    @SerializedName("pushPromoOptIn")
        private val pushPromoOptIn: Boolean? = null,
    @SerializedName("pushTransactionalOptIn")
        private val pushTransactionalOptIn: Boolean? = null,
    @SerializedName("qrCode")
        private val qrCode: String? = null,
    @SerializedName("referralCode")
        private val referralCode: String? = null,
    @SerializedName("referralPath")
        private val referralPath: String? = null,
    @SerializedName("state")
        private val state: String? = null,
    @SerializedName("termsAndConditions")
        private val termsAndConditions: Boolean? = null,
    @SerializedName("upsell")
        private val upsell: Boolean? = null,
    @SerializedName("externalSource")
        private val externalSource: String? = null,
    @SerializedName("externalSourceId")
        private val externalSourceId: String? = null,
    @SerializedName("complianceOptIn")
        private val complianceOptIn: Boolean? = null,
    @SerializedName("apnToken")
        private val apnToken: String? = null,
    @SerializedName("gcmToken")
        private val gcmToken: String? = null,
    @SerializedName("reference")
        private val reference: String? = null,
    @SerializedName("gcmTokenReadability")
        private val gcmTokenReadability: Boolean? = null,
    @SerializedName("createdAt")
        private val createdAt: String? = null,
    @SerializedName("error")
        private val error: Map<String, String>? = null,
    @SerializedName("favoriteLocation")
        val favoriteLocationId: String? = null,
    @SerializedName("vipClub")
        val vipClub: Boolean? = null,
    @SerializedName("joinDateLoyalty")
        val joinDateLoyalty: String? = null,
    @SerializedName("joinDateLoyaltyString")
        val joinDateLoyaltyString: String? = null,
        val isVip: Boolean = false,
    @SerializedName("hasBirthdayCaptured")
        val hasBirthdayCaptured: Boolean? = null
) : UserProfile, Parcelable {

        // Returns 0, declaring that the flattened form holds no special contents such as file
        // descriptors.
        override fun describeContents(): Int {
                return 0
        }

        // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on DrabeLioUser,
        // which is where the Android runtime looks when unparceling.
        companion object CREATOR : Parcelable.Creator<DrabeLioUser> {
                /**
                 * Reads values in exactly the order writeToParcel wrote them. Kotlin evaluates
                 * named arguments in the order they appear at the call, not in constructor
                 * parameter order, so the order of the argument lines below is the wire format.
                 * Moving one line shifts every later read onto the wrong bytes.
                 */
                override fun createFromParcel(parcel: Parcel): DrabeLioUser {
                        // Each nullable Boolean reads a presence int first and reads a second int
                        // only when the first is non-zero. A written false is 1 then 0 and decodes
                        // to false, while null is a single 0 and consumes nothing more. The
                        // non-null isFacebookUser and isVip read one int each.
                        return DrabeLioUser(
                                userId = parcel.readString()!!,
                                emailAddress = parcel.readString()!!,
                                firstName = parcel.readString()!!,
                                lastName = parcel.readString()!!,
                                contactNumber = parcel.readString()!!,
                                emailSubscription = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                smsSubscription = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                favoriteLocation = parcel.readString(),
                                birthdayDate = parcel.readSerializable() as LocalDate?,
                                zipCode = parcel.readString(),
                                pushNotificationSubscription = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                sfmcId = parcel.readString(),
                                isFacebookUser = parcel.readInt() != 0,
                                address = parcel.readString(),
                                anniversary = parcel.readString(),
                                appleSignup = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                barCode = parcel.readString(),
                                basketId = parcel.readString(),
                                city = parcel.readString(),
                                followUps = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                marketingSms = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                profileFieldAnswers = ProfileFieldAnswers.CREATOR.createFromParcel(parcel),
                                provider = parcel.readString(),
                                providerUserId = parcel.readString(),
                                pushPromoOptIn = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                pushTransactionalOptIn = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                qrCode = parcel.readString(),
                                referralCode = parcel.readString(),
                                referralPath = parcel.readString(),
                                state = parcel.readString(),
                                termsAndConditions = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                upsell = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                externalSource = parcel.readString(),
                                externalSourceId = parcel.readString(),
                                complianceOptIn = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                apnToken = parcel.readString(),
                                gcmToken = parcel.readString(),
                                reference = parcel.readString(),
                                gcmTokenReadability = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                createdAt = parcel.readString(),
                                error = if (parcel.readInt() != 0) {
                                        // The size follows the presence flag, then that many key
                                        // and value string pairs. For example, a one-entry map
                                        // arrives as 1, 1, key, value.
                                        val size = parcel.readInt()
                                        // A LinkedHashMap keeps the pairs in the order they were
                                        // written, and the size only sets its initial capacity.
                                        LinkedHashMap<String?, String?>(size).apply {
                                                repeat(size) {
                                                        // The key is read before the value because Kotlin
                                                        // evaluates call arguments left to right, which
                                                        // matches the writer's key-then-value order.
                                                        put(parcel.readString(), parcel.readString())
                                                }
                                        } as Map<String, String>
                                } else null,
                                favoriteLocationId = parcel.readString(),
                                vipClub = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                                joinDateLoyalty = parcel.readString(),
                                joinDateLoyaltyString = parcel.readString(),
                                isVip = parcel.readInt() != 0,
                                hasBirthdayCaptured = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                        )
                }

                /**
                 * Returns an array of the requested size with every slot null, as
                 * Parcelable.Creator requires when arrays of this type are unparceled.
                 */
                override fun newArray(size: Int): Array<DrabeLioUser?> {
                        return arrayOfNulls(size)
                }
        }

        // Nullable values are written as a presence flag (0/1) followed by the value itself.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The five non-null strings go first, without presence flags. createFromParcel
                // reads them back with !!, which holds because these properties cannot be null.
                parcel.writeString(userId)
                parcel.writeString(emailAddress)
                parcel.writeString(firstName)
                parcel.writeString(lastName)
                parcel.writeString(contactNumber)

                // Example: emailSubscription = true writes 1 then 1, false writes 1 then 0, and
                // null writes only 0. The reader uses the first int to tell false from null.
                if (emailSubscription == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (emailSubscription) 1 else 0)
                }

                if (smsSubscription == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (smsSubscription) 1 else 0)
                }

                parcel.writeString(favoriteLocation)
                // The Joda LocalDate goes through Java serialization. A null date is written and
                // read back as null by writeSerializable and readSerializable.
                parcel.writeSerializable(birthdayDate)
                parcel.writeString(zipCode)

                // pushNotificationSubscription defaults to null in the constructor, while
                // emailSubscription and smsSubscription default to false. A default-built user
                // therefore writes 0 here but 1, 0 for those two.
                if (pushNotificationSubscription == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (pushNotificationSubscription) 1 else 0)
                }

                parcel.writeString(sfmcId)
                // Non-null Booleans such as isFacebookUser take a single int with no presence
                // flag, so the reader must not expect one.
                parcel.writeInt(if (isFacebookUser) 1 else 0)

                parcel.writeString(address)
                parcel.writeString(anniversary)

                if (appleSignup == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (appleSignup) 1 else 0)
                }

                parcel.writeString(barCode)
                parcel.writeString(basketId)
                parcel.writeString(city)

                if (followUps == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (followUps) 1 else 0)
                }

                if (marketingSms == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (marketingSms) 1 else 0)
                }

                // The nested answers object writes itself inline at this position.
                // createFromParcel hands the same parcel to ProfileFieldAnswers.CREATOR at the
                // matching point, so both sides must stay in step with that type's own format.
                profileFieldAnswers.writeToParcel(parcel, flags)

                parcel.writeString(provider)
                parcel.writeString(providerUserId)

                if (pushPromoOptIn == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (pushPromoOptIn) 1 else 0)
                }

                if (pushTransactionalOptIn == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (pushTransactionalOptIn) 1 else 0)
                }

                parcel.writeString(qrCode)
                parcel.writeString(referralCode)
                parcel.writeString(referralPath)
                parcel.writeString(state)

                if (termsAndConditions == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (termsAndConditions) 1 else 0)
                }

                if (upsell == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (upsell) 1 else 0)
                }

                parcel.writeString(externalSource)
                parcel.writeString(externalSourceId)

                if (complianceOptIn == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (complianceOptIn) 1 else 0)
                }

                parcel.writeString(apnToken)
                parcel.writeString(gcmToken)
                parcel.writeString(reference)

                if (gcmTokenReadability == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (gcmTokenReadability) 1 else 0)
                }

                parcel.writeString(createdAt)

                // The map uses a presence flag, then its size, then the key and value strings for
                // each entry in the map's iteration order. An empty map writes 1 then 0 and reads
                // back as an empty map rather than null.
                if (error == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(error.size)
                        for (entry in error.entries) {
                                parcel.writeString(entry.key)
                                parcel.writeString(entry.value)
                        }
                }

                parcel.writeString(favoriteLocationId)

                if (vipClub == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (vipClub) 1 else 0)
                }

                parcel.writeString(joinDateLoyalty)
                parcel.writeString(joinDateLoyaltyString)

                // isVip is non-null and is written as one int.
                parcel.writeInt(if (isVip) 1 else 0)

                // hasBirthdayCaptured is the last value in the sequence. Anything appended after
                // it here must also be read after it at the end of createFromParcel.
                if (hasBirthdayCaptured == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(if (hasBirthdayCaptured) 1 else 0)
                }
        }
}
