/*
 * A Parcelable wait quote holding an id, a calculated value and its entries.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class WaitQuote(
    @Expose
    @SerializedName("\$id")

    var `$id`: String? = "",
    val QuoteCalculation: Int,
    val waitQuoteEntries: List<WaitQuoteEntry>
) : Parcelable
