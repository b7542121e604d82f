/*
 * Status header copy read from the "drabelio" object; headerCopy is nullable, subHeaderCopy is
 * declared non-null.
 */
package com.seltatix.libs.waitlist.api.models

import com.google.gson.annotations.SerializedName

data class DrabeLioStatusExtra(
    @SerializedName("headerCopy")
    val header: String?,
    @SerializedName("subHeaderCopy")
    val subHeader: String
)
