/*
 * Describes the JSON body that a wait-list entry call returns, for Gson to deserialize. The outer
 * class wraps result status and error fields around one nested WaitList record holding the guest's
 * queue entry.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by name without calling this constructor, so a key absent from the JSON
 * leaves even a non-null property null. The backticked `$id` matches the literal JSON key "$id".
 */
data class NCRWaitListEntryResponse(
    val `$id`: String,
    val Exception: Any,
    val GMException: Any,
    val ResultCode: Int,
    @SerializedName("WaitList") val waitList: WaitList
) {
    /**
     * Annotated properties rename PascalCase JSON keys to camelCase; unannotated ones keep
     * PascalCase so their names match the keys directly.
     */
    data class WaitList(
        val `$id`: String,
        @SerializedName("ArrivalTime") val arrivalTime: String,
        @SerializedName("Attributes") val attributes: Int,
        val AutoSuggestedWaitMinutes: Int,
        val BusinessDate: String,
        val ConfirmId: Int,
        val ConfirmTime: String,
        @SerializedName("ConfirmationNumber") val confirmationNumber: String,
        val CreationTime: String,
        val EntryType: Int,
        val GuestId: Int,
        @SerializedName("GuestName") val guestName: String,
        @SerializedName("GuestPhoneNumber") val guestPhoneNumber: String,
        val Hold: Boolean,
        @SerializedName("Id") val id: Long,
        val IsActive: Boolean,
        val LastUpdateTime: String,
        val Notes: String,
        val PagedCount: Int,
        val Pager: String,
        @SerializedName("PartySize") val partySize: Int,
        val PartySizeRestrictions: Int,
        val QuotedWaitMinutes: Int,
        val ReferralId: Int,
        val RemoveReasonId: Int,
        @SerializedName("ReservationTime") val reservationTime: String,
        val RoomId: Int,
        val SeatedTime: String,
        val SeatingAttributes: Int,
        @SerializedName("SiteId") val siteId: Int,
        val Smoking: Boolean,
        val SpecialEventId: Int,
        @SerializedName("Status") val status: Int,
        val TableId: Int,
        val TableSize: Int,
        val TableSizeRequirement: Int,
        val Unlisted: Boolean
    )
}
