/*
 * Immutable value holding one reward's details, including points, dates, image URLs and redemption
 * code; @Parcelize generates its Parcelable code so a Reward can travel in an Intent or Bundle.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * All properties are non-null, and the generated code writes and reads every constructor property.
 */
@Parcelize
data class Reward(val id: Int, val name: String, val description: String, val status: String,
                  val points: Int, val fineprint: String, val effectiveDate: Int,
                  val expiryDate: Int, val reward_type: Int, val expired: Boolean,
                  val sort_by_id: Int, val gifter: Boolean, val image_url: String,
                  val image_thumbnail_url: String, val additional_fields: List<String>,
                  val device_reward_expired: Boolean, val reward_redemption_code: String,
                  val tag: String, val new_reward: Boolean): Parcelable
