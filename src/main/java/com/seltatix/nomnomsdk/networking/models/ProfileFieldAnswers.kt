/*
 * Holds up to eight optional string answers that Gson maps from the keys upf0 to upf7, and passes
 * them between Android components as a Parcelable. The parcel constructor reads the eight strings
 * in the same order that writeToParcel writes them, so the two must change together. CREATOR
 * rebuilds each instance through that constructor.
 */
package com.seltatix.nomnomsdk.networking.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileFieldAnswers(
    @SerializedName("upf0") val upf0: String? = null,
    @SerializedName("upf1") private val upf1: String? = null,
    @SerializedName("upf2") val upf2: String? = null,
    @SerializedName("upf3") val upf3: String? = null,
    @SerializedName("upf4") val upf4: String? = null,
    @SerializedName("upf5") val upf5: String? = null,
    @SerializedName("upf6") val upf6: String? = null,
    @SerializedName("upf7") val upf7: String? = null
): Parcelable {
    /**
     * Each readString call takes the next slot in the parcel, and a null that was written for a
     * missing answer reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(upf0)
            writeString(upf1)
            writeString(upf2)
            writeString(upf3)
            writeString(upf4)
            writeString(upf5)
            writeString(upf6)
            writeString(upf7)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProfileFieldAnswers> {
        override fun createFromParcel(parcel: Parcel): ProfileFieldAnswers {
            return ProfileFieldAnswers(parcel)
        }

        override fun newArray(size: Int): Array<ProfileFieldAnswers?> {
            return arrayOfNulls(size)
        }
    }


}
