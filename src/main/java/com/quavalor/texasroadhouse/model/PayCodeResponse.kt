package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property to the parcel, so each nested type used here must
 * also be Parcelable.
 */
@Parcelize
data class PayCodeResponse(
    val receipt: Receipt,
    val status: Boolean,
    val message: String,
    val notice: String
) : Parcelable {
    @Parcelize
    data class Receipt(
        val Balance: Double,
        val CheckId: Int,
        val CloseTime: String,
        val Gratuity: Int,
        val GratuityOnTax: Boolean,
        val Items: List<Item>,
        val OpenTime: String,
        val RawCheckId: Int,
        val SiteId: Int,
        val Subtotal: Double,
        val Tax: Double,
        val TerminalId: Int
    ) : Parcelable {
        /**
         * Must be Parcelable because Receipt parcels its Items list.
         */
        @Parcelize
        data class Item(
            val DisplayName: String,
            val EntryType: Int,
            val ItemId: Int,
            val Level: Int,
            val LongDisplayName: String,
            val MenuItemId: Int,
            val ModifierCode: Int,
            val ModifierGroupId: Int,
            val Price: Double,
            val Seat: Int,
            val Units: Int
        ) : Parcelable
    }
}
