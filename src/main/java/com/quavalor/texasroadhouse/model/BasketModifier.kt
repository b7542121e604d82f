/*
 * Holds one basket modifier as a mutable record that Gson can map, and nests further modifiers of
 * the same type through subModifiers.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every parameter has a default, so the class can be built with no arguments. The three fields
 * marked SerializedName map to the capitalized JSON keys given, while the rest use their property
 * names unless the Gson instance sets a naming policy.
 */
data class BasketModifier(
    var modifierID:Int = 0,
    var POSItemId:Int = 0,
    var externalReferenceId:Int = 0,
    var name:String = "",
    var displayName:String = "",
    var description:String = "",
    var baseImageName:String = "",
    var isVisible:Boolean = true,
    var orderPrice:Double = 0.0,
    var quantity:Int = 0,
    var freeQuantity:Int = 0,
    var modifierGroupId: Int= 0,
    var defaultOption:DefaultOption? = null,
    var modifierAction:Int = 0,
    var defaultModifierAction:Int = 0,
    var modifierModifierGroupIds: ArrayList<Int> = arrayListOf(),
    var subModifiers: ArrayList<BasketModifier> = arrayListOf(),
    var isModifierSetup:Boolean = false,
    var showPopUp:Boolean = false,
    var isDefaultModifier:Boolean = false,
    var isFirst:Boolean  = false,
    @SerializedName("ItemModifiers") var itemModifiers: List<ItemModifier>? = listOf(),
    var group: ModifierGroup? = null,
    @SerializedName("ModifierModifierGroups") var modifierModifierGroups: List<ModifierModifierGroup>? = null,
    @SerializedName("DefaultOptions") var defaultOptions: List<DefaultOption>? = null
)
