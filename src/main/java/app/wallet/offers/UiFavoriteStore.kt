/*
 * A favorite store that Android can pass in a Parcel, written and read one field at a time in a
 * fixed order.
 */
package app.wallet.offers

import android.os.Parcel
import android.os.Parcelable

data class UiFavoriteStore(
    val address: String,
    val addressLine2: String?,
    val storeId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the reads in createFromParcel, or values land in the wrong
        // properties.
        dest.writeString(address)
        dest.writeString(addressLine2)
        dest.writeString(storeId)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as the static field the Parcelable framework looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiFavoriteStore> = UiFavoriteStoreCreator()
    }

    class UiFavoriteStoreCreator : Parcelable.Creator<UiFavoriteStore> {

        override fun createFromParcel(parcel: Parcel): UiFavoriteStore {
            return UiFavoriteStore(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UiFavoriteStore?> {
            return arrayOfNulls(size)
        }
    }
}
