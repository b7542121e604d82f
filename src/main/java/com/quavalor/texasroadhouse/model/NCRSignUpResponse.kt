/*
 * Carries sign-up result fields: status, auth token, card, customer and phone identifiers, all
 * mutable and each with a default.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NCRSignUpResponse(var status: Boolean = false,
                             var auth_token: String = "",
                             var notice: String = "",
                             var card_number: String = "",
                             var relevant_user_id:Int = 0,
                             var customer_id:String = "",
                             var phone_number: String = "",
                             var stored_value_card: String = "") : Parcelable
