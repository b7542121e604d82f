/*
 * Wraps an error response body whose error key may be absent, leaving error null.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioErrorRoot (
    @SerializedName("error")
    val error : OloError?
)
