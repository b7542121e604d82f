/*
 * Models a waitlist entry with a nested guest. For Gson, annotated fields use their SerializedName
 * keys and the rest keep their property names.
 */
package com.quavalor.texasroadhouse.model.requests

import com.google.gson.annotations.SerializedName

data class NCRWaitlistEntry(
@SerializedName("Attributes") var attributes: Int,
val Guest: guest,
val Notes: String,
@SerializedName("PartySize") val partySize: Int,
val SeatingAttributes: Int,
val WaitListType: Int,
val WaitMinutes: Int,



){
/**
 * Guest names may be null, but the phone fields may not.
 */
data class guest(
    @SerializedName("FirstName") val firstName:String?,
    @SerializedName("LastName") val lastName:String?,
    val PrimaryPhoneAreaCode:String,
    val PrimaryPhoneNumber:String,
    val PrimaryPhoneType:Int
)
}
