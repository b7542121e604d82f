/*
 * Maps a waitlist confirmation JSON object onto fields via Gson, renaming several keys: "SiteId"
 * becomes extref, "id" becomes waitlistId and "createdAt" becomes reservationTime.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

/**
 * waitlistId is a String here, while CheckinRequest and DeleteRequest carry their IDs as Long.
 */
data class ConfirmationResponse(
    @SerializedName("SiteId")
    val extref: String,
    @SerializedName("ConfirmationNumber")
    val confirmationNumber: String,
    @SerializedName("id")
    val waitlistId: String,
    @SerializedName("createdAt")
    val reservationTime: String,
    @SerializedName("GuestName")
    val name: String,
    @SerializedName("GuestPhoneNumber")
    val phoneNumber: String,
    @SerializedName("Email")
    val email: String,
    @SerializedName("PartySize")
    val partySize: Int,
    @SerializedName("Attributes")
    val attributes: Int,
    @SerializedName("QuotedWaitMinutes")
    val waitMinutes: Int,
    @SerializedName("drabelio")
    val seatingOptions: DrabeLioSeatingExtra
)
