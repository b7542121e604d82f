/*
 * Parcelable survey payload of answers plus deal, location, offer, receipt and reward ids, with
 * parceling generated by @Parcelize.
 */
package com.quavalor.texasroadhouse.model.requests

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubmitSurveyRequest(

    val answers: List<Answer>,
    val deal_id: Int,
    val location_id: Int,
    val offer_id: Int,
    val receipt_id: Int,
    val reward_id: Int

): Parcelable {

    /**
     * Each answer ties a changeable list of answer ids and text to one fixed question_id.
     */
    @Parcelize
    data class Answer(

        var answer_id: MutableList<Int>,
        var answer_text: String,
        val question_id: Int

    ): Parcelable
}
