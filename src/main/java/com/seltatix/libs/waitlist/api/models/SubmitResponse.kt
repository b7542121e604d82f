/*
 * Holds the result of a waitlist submission, which Gson fills from the JSON keys named in the
 * annotations.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

/**
 * The wait time comes back under QuotedWaitMinutes, while the request sends it as WaitMinutes.
 */
data class SubmitResponse(
    @SerializedName("Id") val id: Long,
    @SerializedName("ConfirmationNumber") val confirmationNumber: String,
    @SerializedName("GuestName") val guestName: String,
    @SerializedName("GuestPhoneNumber") val guestPhoneNumber: String,
    @SerializedName("Notes") val notes: String,
    @SerializedName("PartySize") val partySize: Int,
    @SerializedName("QuotedWaitMinutes") val quotedWaitMinutes: Int,
)
