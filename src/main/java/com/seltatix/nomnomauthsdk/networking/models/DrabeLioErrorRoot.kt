/*
 * Gson wrapper that reads the response's "error" object, which may be null.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioErrorRoot(
    @SerializedName("error") val error: OloError?,
)
