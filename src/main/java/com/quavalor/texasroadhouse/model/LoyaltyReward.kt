/*
 * Holds one loyalty reward record for Gson to map to and from JSON; every property is nullable and
 * defaults to null, so any key missing from the JSON stays null.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyReward(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    var AutoRejectReward: Boolean? = null,
    var CheckItemDiscounts: List<CheckItemDiscount>? = null,
    var CheckText: String? = null,
    var DiscountId: Int? = null,
    var DiscountText: String? = null,
    var DiscountUpToDiscountAmount: Boolean? = null,
    var HstRewardProgramId: Int? = null,
    var Iteration: Int? = null,
    var PrintOnVoucher: Boolean? = null,
    var RewardProgramId: Int? = null,
    var RewardType: Int? = null,
    var TierId: Int? = null,
    var TierName: String? = null,
    var VoucherText1: String? = null
)
