/*
 * Parcelable store id and zip code, carried by SubmitData's vipEnroll.
 */
package app.waitlist2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VIPEnrollData(val storeId: Long, val zipCode: String): Parcelable
