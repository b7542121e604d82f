/*
 * Gson error payload in which the key code fills errCode, and absent keys keep the declared
 * defaults.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class OloError(
    @SerializedName("code")
    val errCode: Int =200,
    @SerializedName("num")
    val num: Int = 200,
    @SerializedName("message")
    val message:String = ""
)
