/*
 * Holds one update prompt read by Gson from remote config, made Parcelable by hand so it can
 * travel in Android Parcels. writeToParcel and ParcelCreator must keep the same field order: the
 * enabled flag as an int, then title, message, cta and the minimum version string.
 */
package com.seltatix.apps.stock.remoteconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.checkout.order.AppVersion

class UpdateInfo(
    @field:SerializedName("is_enabled")
    val isEnabled: Boolean = false,
    @field:SerializedName("title")
    val title: String = "",
    @field:SerializedName("message")
    val message: String = "",
    @field:SerializedName("cta")
    val cta: String = "",
    @field:SerializedName("android_min_version")
    private val androidMin: String = "0.0.0"
) : Parcelable {
    /**
     * Wraps the raw minimum version string, "0.0.0" unless set, in an AppVersion.
     */
    fun toMinVersion(): AppVersion = AppVersion(androidMin)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no boolean write here, so true is stored as 1; reading treats any nonzero as
        // true.
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(cta)
        dest.writeString(androidMin)
    }

    class ParcelCreator : Parcelable.Creator<UpdateInfo> {
        override fun createFromParcel(parcel: Parcel): UpdateInfo {
            // Reads the fields in write order; each cast throws if that string reads back as null.
            return UpdateInfo(
                parcel.readInt() != 0,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<UpdateInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateInfo> = ParcelCreator()
    }
}
