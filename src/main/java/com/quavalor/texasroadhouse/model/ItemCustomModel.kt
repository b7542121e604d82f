/*
 * Parcelable selection state for one modifier within a group, marking whether it is checked and
 * radio-style.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ItemCustomModel(
    var modifierGroupId: Int, var modifierId: Int,
    var isCheck: Boolean, var groupName: String,
    var isRadioBtn: Boolean, var modifiers : List<Modifier> = ArrayList()
) : Parcelable
