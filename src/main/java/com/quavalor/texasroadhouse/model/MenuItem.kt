package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property into the parcel, so PriceChanges and SalesGroup must
 * be parcelable too. Every property defaults to null, so absent fields stay null.
 */
@Parcelize
data class MenuItem(
    val BaseImageName: String? = null,
    val CaloricServingUnit: String? = null,
    val CaloricValue: Int? = null,
    val DaysOfWeekAvailable: List<Int>? = null,
    val DefaultItemId: Int? = null,
    val Description: String? = null,
    val DisplayName: String? = null,
    val ExternalReferenceId: Int? = null,
    val Icons: List<String>? = null,
    val IsVisible: Boolean? = null,
    var ItemOrderingMode: Int? = null,
    var MenuItemId: Int? = null,
    val Name: String? = null,
    val Price: Double? = null,
    val PriceChanges: PriceChanges? = null,
    val PromoId: Int? = null,
    val SalesGroups: List<SalesGroup>? = null,
    val SalesItemIds: List<Int>? = null,
    val Type: String? = null
): Parcelable
