/*
 * Parcelable receipt record holding points, amount, image link and its last transaction, so it can
 * be passed between Android components.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Receipt(
    val id: Int,
    val activity_type: String,
    val point: Int,
    val created_at: Int,
    val amount: Double,
    val description: String,
    val image_url: String,
    val restaurant_id: Int,
    val last_transaction: LastTransaction): Parcelable {
}
