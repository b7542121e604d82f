/*
 * Gson model of an applied comp with item selections, id, rate and amount, where every field is
 * nullable and mutable.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppliedComp(
    @SerializedName(value = "\$id")
    @Expose
    var `$id`: String? = null,
    var ItemSelections: List<ItemSelection>? = null,
    var CompId: Int? = null,
    var Rate: Double? = null,
    @SerializedName("Amount") var amount: Double? = null
)
