/*
 * Parcelable minimum and maximum wait times for one party size.
 */
package app.waitlist2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiWaitingTime(val partySize: Int, val minTime: Int, val maxTime: Int) : Parcelable
