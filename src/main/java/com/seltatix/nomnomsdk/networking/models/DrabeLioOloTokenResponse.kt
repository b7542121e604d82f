/*
 * Gson reads the "oloToken" key of a response into this one field.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioOloTokenResponse(
    @SerializedName("oloToken")
    val oloToken: String
)
