package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only Menus has no default; every other list may be null and needs checking before use.
 */
@Parcelize
data class MenuResponse(
    val MenuItems: List<MenuItem>? = null,
    val Menus: List<Menu>,
    val ModifierActions: List<ModifierAction>? = null,
    val ModifierGroups: List<ModifierGroup>? = null,
    val Modifiers: List<Modifier>? = null,
    val SalesItems: List<SalesItem>? = null,
    val SubMenus: List<SubMenu>? = null
) : Parcelable
