/*
 * Holds a signed-in user's profile as Gson reads it from JSON under the SerializedName keys, and
 * lets it pass between Android components as a Parcelable. The secondary constructor reads fields
 * in exactly the order writeToParcel writes them. Any field that is added, removed or reordered
 * must change in both places together.
 */
package com.seltatix.nomnomauthsdk.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate
import user.UserProfile

/**
 * Defaults let any JSON key be missing. isVip has no SerializedName, so Gson matches it by its
 * field name. isFacebookUser and isGoogleUser are vars inside equals and hashCode, so changing
 * them changes equality.
 */
data class DrabeLioUser(
    @SerializedName("authToken")
    val authToken: String = "",

    @SerializedName("email")
    override val emailAddress: String = "",

    @SerializedName("first_name")
    override val firstName: String = "",

    @SerializedName("name")
    override val lastName: String = "",

    @SerializedName("contact_number")
    override val contactNumber: String = "",

    @SerializedName("email_subscription")
    override val emailSubscription: Boolean? = false,

    @SerializedName("sms_subscription")
    override val smsSubscription: Boolean? = false,

    @SerializedName("favorite_location")
    val favoriteLocation: String? = null,

    @SerializedName("dob")
    override val birthdayDate: LocalDate? = null,

    @SerializedName("zipCode")
    override val zipCode: String? = null,

    @SerializedName("pushOptIn")
    override val pushNotificationSubscription: Boolean? = null,

    @SerializedName("sfmcId")
    private val sfmcId: String? = null,

    @SerializedName("isFacebookUser")
    override var isFacebookUser: Boolean = false,

    @SerializedName("isGoogleUser")
    private var isGoogleUser: Boolean = false,

    @SerializedName("userguid")
    val userGuid: String = "",

    val isVip: Boolean = false,

    @SerializedName("joinDateLoyalty")
    val joinDateLoyalty: String? = null,

    @SerializedName("joinDateLoyaltyString")
    val joinDateLoyaltyString: String? = null
) : UserProfile, Parcelable {

    /**
     * Non-null strings use !! because the writer always puts non-null values there. For each
     * nullable Boolean the flag int is read first, and the value int only when the flag is
     * non-zero: flag 1 then 0 gives false, while flag 0 gives null and consumes one int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readSerializable() as LocalDate?,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * A VIP is always complete. Otherwise both fields must be non-null, so an empty zipCode
     * passes, but favoriteLocation "Park" with a null zipCode gives false.
     */
    fun getIsProfileComplete(): Boolean {
        return isVip || (favoriteLocation != null && zipCode != null)
    }

    fun getIsSocialUser(): Boolean {
        return isFacebookUser || isGoogleUser
    }

    /**
     * This is the only way to change the private isGoogleUser from outside, and getIsSocialUser
     * reads it.
     */
    fun setGoogleUser(googleUser: Boolean){
        this.isGoogleUser = googleUser
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authToken)
        parcel.writeString(emailAddress)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(contactNumber)
        // Nullable booleans: a presence flag, then the value when present
        emailSubscription?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        smsSubscription?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(favoriteLocation)
        // Joda LocalDate is Serializable, so both a date and null travel through
        // writeSerializable.
        parcel.writeSerializable(birthdayDate)
        parcel.writeString(zipCode)
        pushNotificationSubscription?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(sfmcId)
        parcel.writeInt(if (isFacebookUser) 1 else 0)
        parcel.writeInt(if (isGoogleUser) 1 else 0)
        parcel.writeString(userGuid)
        parcel.writeInt(if (isVip) 1 else 0)
        parcel.writeString(joinDateLoyalty)
        parcel.writeString(joinDateLoyaltyString)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<DrabeLioUser> {
        override fun createFromParcel(parcel: Parcel): DrabeLioUser {
            return DrabeLioUser(parcel)
        }

        override fun newArray(size: Int): Array<DrabeLioUser?> {
            return arrayOfNulls(size)
        }
    }

}
