/*
 * Describes a pay-code reply: a status flag, a message and a notice, plus a receipt of line items
 * and totals, all Parcelable so the whole tree can be passed between Android components.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayCodeResponse(
    val receipt: Receipt,
    val status: Boolean,
    val message: String,
    val notice: String
) : Parcelable {
    /**
     * SerializedName maps capitalized JSON keys onto lowercase properties; unannotated ones such
     * as CheckId use their own name as the key.
     */
    @Parcelize
    data class Receipt(
        @SerializedName("Balance") val balance: Double,
        val CheckId: Int,
        @SerializedName("CloseTime") val closeTime: String,
        val Gratuity: Int,
        val GratuityOnTax: Boolean,
        @SerializedName("Items") val items: List<Item>,
        @SerializedName("OpenTime") val openTime: String,
        val RawCheckId: Int,
        @SerializedName("SiteId") val siteId: Int,
        @SerializedName("Subtotal") val subtotal: Double,
        @SerializedName("Tax") val tax: Double,
        val TerminalId: Int
    ) : Parcelable {
        @Parcelize
        data class Item(
            @SerializedName("DisplayName") val displayName: String,
            val EntryType: Int,
            val ItemId: Int,
            @SerializedName("Level") val level: Int,
            @SerializedName("LongDisplayName") val longDisplayName: String,
            @SerializedName("MenuItemId") val menuItemId: Int,
            val ModifierCode: Int,
            @SerializedName("ModifierGroupId") val modifierGroupId: Int,
            @SerializedName("Price") val price: Double,
            val Seat: Int,
            val Units: Int
        ) : Parcelable
    }
}
