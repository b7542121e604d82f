/*
 * Maps one JSON error entry; its code and message may be null.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

data class Error(
    val `$id`: String?,
    val ErrorCode: Int?,
    @SerializedName("Message") val message: String?
)
