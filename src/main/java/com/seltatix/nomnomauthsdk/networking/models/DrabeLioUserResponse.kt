/*
 * User record that Gson fills from the user object of a login response; every field but userGuid
 * is nullable.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioUserResponse(
    @SerializedName("authtoken") val authToken: String? = null,
    @SerializedName("firstname") val firstName: String? = null,
    @SerializedName("lastname") val lastName: String? = null,
    @SerializedName("emailaddress") val emailAddress: String? = null,
    @SerializedName("contactnumber") val contactNumber: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("basketid") val basketId: String? = null,
    @SerializedName("drabelio") val drabeLioAdditionalData: DrabeLioAdditionalData? = null,
    @SerializedName("userguid") val userGuid: String = ""

)
