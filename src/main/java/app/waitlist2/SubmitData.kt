/*
 * Holds the waitlist form entries as a Parcelable. Through toRequest, it combines them with a
 * store reference, a wait window and a guest flag to build a WaitlistSubmissionRequest.
 */
package app.waitlist2

import android.os.Parcelable
import app.waitlist.WaitlistSubmissionRequest
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubmitData(
    val partySize: Int,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val includeHighChair: Boolean,
    val includeWheelChair: Boolean,
    var vipEnroll: VIPEnrollData? = null
) : Parcelable {
    /**
     * vipEnroll is not passed on.
     */
    fun toRequest(
        storeRef: String,
        minWaitMinutes: Int,
        maxWaitMinutes: Int,
        isGuest: Boolean
    ): WaitlistSubmissionRequest {
        // Arguments are positional, so their order must match WaitlistSubmissionRequest's
        // constructor. Swapping same-typed ones, such as the two names or the wait minutes, still
        // compiles.
        return WaitlistSubmissionRequest(
            storeRef,
            partySize,
            firstName,
            lastName,
            email,
            phoneNumber,
            includeHighChair,
            includeWheelChair,
            minWaitMinutes,
            maxWaitMinutes,
            isGuest
        )
    }
}
