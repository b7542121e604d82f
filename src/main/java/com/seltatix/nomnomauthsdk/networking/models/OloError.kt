/*
 * Error body that Gson reads from the code, num and message keys; missing numbers default to 200
 * and a missing message to an empty string.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class OloError(
    @SerializedName("code") val errCode : Int = 200,
    @SerializedName("num") val num : Int = 200,
    @SerializedName("message") val message : String = "",
)
