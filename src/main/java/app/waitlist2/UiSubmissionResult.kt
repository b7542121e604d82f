/*
 * Pairs a waitlist submission result with its wait window and seating options as a Parcelable, so
 * it can go into a Bundle or Intent.
 */
package app.waitlist2

import android.os.Parcelable
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiSubmissionResult(
    val submissionResult: WaitlistSubmissionResult,
    val minWaitingTime: Int,
    val maxWaitingTime: Int,
    val includeHighChair: Boolean,
    val includeWheelChair: Boolean
) : Parcelable
