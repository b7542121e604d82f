/*
 * Carries submit data, the displayed waiting time and store details between Android components as
 * a Parcelable. The nested parcelables and three strings are written and read back in one fixed
 * order.
 */
package com.seltatix.libs.waitlist.ui

import android.os.Parcel
import android.os.Parcelable
import app.waitlist2.SubmitData
import app.waitlist2.UiWaitingTime
import kotlinx.parcelize.parcelableCreator

data class ConfirmTimeData(
    val submitData: SubmitData,
    val waitTimeData: UiWaitingTime,
    val storeRef: String,
    val storePhoneNumber: String,
    private val storeZip: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested values are written inline with no class header, so createFromParcel must call
        // each type's creator directly, in this same order.
        submitData.writeToParcel(dest, flags)
        waitTimeData.writeToParcel(dest, flags)
        dest.writeString(storeRef)
        dest.writeString(storePhoneNumber)
        dest.writeString(storeZip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmTimeData> {
        override fun createFromParcel(parcel: Parcel): ConfirmTimeData {
            return ConfirmTimeData(
                parcelableCreator<SubmitData>().createFromParcel(parcel),
                parcelableCreator<UiWaitingTime>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ConfirmTimeData?> {
            return arrayOfNulls(size)
        }
    }
}
