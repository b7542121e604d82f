package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavalor.texasroadhouse.adapter.ItemCustomizeAdapter
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, including the selection maps and flags, so they
 * survive being parcelled. As a data class, equals and hashCode also cover these mutable vars, so
 * changing one while the group sits in a hashed collection makes it unfindable there. The two
 * differently cased maps are separate properties.
 */
@Parcelize
data class ModifierGroup(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = "",
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = "",
    var BaseImageName: String? = null,
    var CaloricServingUnit: String? = null,
    val CustomFields: List<CustomField>? = null,
    var Description: String? = null,
    var DisplayName: String? = null,
    var ExternalId: String? = null,
    var FreeModifiers: Int? = null,
    val IsFolder: Boolean? = null,
    var IsVisible: Boolean? = null,
    val LayoutBindingTag: String? = null,
    val MaxDistinctOptions: Int? = null,
    var MaximumItems: Int? = null,
    var MinimumItems: Int? = null,
    var ModifierActionGroupId: Int? = null,
    var ModifierGroupId: Int? = null,
    var Modifiers: List<Int>? = null,
    var Name: String? = null,
    var PerOptionMaximum: Int? = null,
    var PerOptionMinimum: Int? = null,
    val SourceModifierGroupId: Int? = null,
    var ValidQuantities: String? = null,
    var modGroupIsChecked: Boolean = false,
    var isCheckByModifierId:HashMap<Int,java.util.ArrayList<Int>> = HashMap<Int, java.util.ArrayList<Int>>(),
    var isCheckByModifierID: HashMap<Int, ArrayList<Int>> = HashMap<Int, ArrayList<Int>>(),
    var isSubModifier:Boolean = false,
    var mainGrupId : Int = 0,
    var modifierId : Int = 0,
    var isRadioGroup : Boolean = false) : Parcelable, ItemCustomizeAdapter.ItemCustomizeView
