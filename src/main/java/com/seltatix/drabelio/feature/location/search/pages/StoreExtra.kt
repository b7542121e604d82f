/*
 * Display extras for one card: selection flag, optional schedule, and a mutable user location for
 * the distance badge.
 */
package com.seltatix.drabelio.feature.location.search.pages

import android.location.Location
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule

data class StoreExtra(
    val isSelected: Boolean=false,
    val storeSchedule: StoreSchedule? = null,
    var userLocation: Location? = null
)
