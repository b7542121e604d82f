package com.quavalor.texasroadhouse.model

/**
 * The `$id` property needs backticks because a plain Kotlin identifier cannot contain a dollar
 * sign. Keep it and the capitalized names unchanged, since any name-based mapping depends on them.
 */
data class NCRWaitListEntryResponse(
    val `$id`: String,
    val Exception: Any,
    val GMException: Any,
    val ResultCode: Int,
    val WaitList: waitList
) {
    /**
     * Id is the only Long here. Every other numeric field is an Int and cannot hold values beyond
     * the 32-bit range.
     */
    data class waitList(
        val `$id`: String,
        val ArrivalTime: String,
        val Attributes: Int,
        val AutoSuggestedWaitMinutes: Int,
        val BusinessDate: String,
        val ConfirmId: Int,
        val ConfirmTime: String,
        val ConfirmationNumber: String,
        val CreationTime: String,
        val EntryType: Int,
        val GuestId: Int,
        val GuestName: String,
        val GuestPhoneNumber: String,
        val Hold: Boolean,
        val Id: Long,
        val IsActive: Boolean,
        val LastUpdateTime: String,
        val Notes: String,
        val PagedCount: Int,
        val Pager: String,
        val PartySize: Int,
        val PartySizeRestrictions: Int,
        val QuotedWaitMinutes: Int,
        val ReferralId: Int,
        val RemoveReasonId: Int,
        val ReservationTime: String,
        val RoomId: Int,
        val SeatedTime: String,
        val SeatingAttributes: Int,
        val SiteId: Int,
        val Smoking: Boolean,
        val SpecialEventId: Int,
        val Status: Int,
        val TableId: Int,
        val TableSize: Int,
        val TableSizeRequirement: Int,
        val Unlisted: Boolean
    )
}
