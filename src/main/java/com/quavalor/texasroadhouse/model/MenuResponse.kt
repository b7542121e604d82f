/*
 * Carries one menu payload as separate lists of menus, items, modifiers and sales entries, filled
 * from JSON by Gson and passable between components as a Parcelable.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * ModifierActions has no SerializedName, so Gson matches its JSON key to the property name itself.
 */
@Parcelize
data class MenuResponse(
    @SerializedName("MenuItems") val menuItems: List<MenuItem>? = null,
    @SerializedName("Menus") val menus: List<Menu>,
    val ModifierActions: List<ModifierAction>? = null,
    @SerializedName("ModifierGroups") val modifierGroups: List<ModifierGroup>? = null,
    @SerializedName("Modifiers") val modifiers: List<Modifier>? = null,
    @SerializedName("SalesItems") val salesItems: List<SalesItem>? = null,
    @SerializedName("SubMenus") val subMenus: List<SubMenu>? = null
) : Parcelable
