/*
 * Parcelable transaction summary holding id, subtotal, points earned, status code and integer
 * creation time.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LastTransaction(
    val id: Int,
    val subtotal: Double,          val total_points_earned: Int,
    val status: Int,
    val created_at: Int
) : Parcelable
