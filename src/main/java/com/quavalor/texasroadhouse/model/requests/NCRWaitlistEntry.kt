package com.quavalor.texasroadhouse.model.requests

/**
 * Only Attributes is var; every other field is fixed once constructed.
 */
data class NCRWaitlistEntry(
var Attributes: Int,
val Guest: guest,
val Notes: String,
val PartySize: Int,
val SeatingAttributes: Int,
val WaitListType: Int,
val WaitMinutes: Int,



){
data class guest(
    val FirstName:String?,
    val LastName:String?,
    val PrimaryPhoneAreaCode:String,
    val PrimaryPhoneNumber:String,
    val PrimaryPhoneType:Int
)
}
