/*
 * Survey reply nested as survey, questions, then choices; @Parcelize generates parcel code for
 * each level, which needs every nested type to be Parcelable too, so the whole tree can travel in
 * a Bundle.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetSurveyResponse(
    val bad_attributes: List<String>,
    val error_code: Int,
    val message: String,
    val status: Boolean,
    val survey: Survey
): Parcelable {
    @Parcelize
    data class Survey(
        val id: Int,
        val questions: List<Question>,
        val title: String
    ): Parcelable {
        @Parcelize
        data class Question(
            val id: Int,
            val question_choices: List<QuestionChoice>,
            val question_type: Int,
            val text: String
        ): Parcelable {
            /**
             * Each choice keeps a display label apart from its value string.
             */
            @Parcelize
            data class QuestionChoice(
                val id: Int,
                val label: String,
                val value: String
            ): Parcelable
        }
    }
}
