/*
 * Holds the fields of a waitlist submission. Gson writes each property under the JSON key in its
 * SerializedName annotation, so renaming a Kotlin property leaves the sent body unchanged, but
 * editing an annotation changes it.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

/**
 * Callers must give names, party size, phone parts, wait minutes and the drabelio extra. Smoking,
 * phone type, platform, notes and seating type have defaults, and seating type is sent under the
 * key Attributes.
 */
data class SubmitRequest(
    @SerializedName("EmailAddress") val emailAddress: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("IsSmoking") val isSmoking: Boolean = false,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("PartySize") val partySize: Int,
    @SerializedName("PrimaryPhoneAreaCode") val primaryPhoneAreaCode: String,
    @SerializedName("PrimaryPhoneExtension") val primaryPhoneExtension: String?,
    @SerializedName("PrimaryPhoneNumber") val primaryPhoneNumber: String,
    @SerializedName("PrimaryPhoneType") val primaryPhoneType: Int = 1,
    @SerializedName("ReservationNotes") val reservationNotes: String? = null,
    @SerializedName("Attributes") val specialSeatingType: Long? = null,
    @SerializedName("WaitMinutes") val minWaitMinutes: Int,
    @SerializedName("drabelio") val drabelioExtra: DrabeLioSeatingExtra,
    @SerializedName("Platform") val platform: String = "android",
)
