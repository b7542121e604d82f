/*
 * Holds one modifier group as read from JSON through Gson, together with selection state that the
 * app sets on it afterwards, and can be passed between Android components as a Parcelable. It also
 * serves as an item type for ItemCustomizeAdapter, so the same object carries both the menu data
 * and its on-screen checked state.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quavalor.texasroadhouse.adapter.ItemCustomizeAdapter
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from every primary-constructor property, so the selection
 * fields and both maps are kept when the object is passed. Because every parameter has a default,
 * Kotlin also generates a no-argument constructor, so keys missing from the JSON keep these
 * defaults. Properties without SerializedName, such as CustomFields or IsFolder, use their own
 * property name as the JSON key.
 */
@Parcelize
data class ModifierGroup(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = "",
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = "",
    @SerializedName("BaseImageName") var baseImageName: String? = null,
    @SerializedName("CaloricServingUnit") var caloricServingUnit: String? = null,
    val CustomFields: List<CustomField>? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("DisplayName") var displayName: String? = null,
    @SerializedName("ExternalId") var externalId: String? = null,
    @SerializedName("FreeModifiers") var freeModifiers: Int? = null,
    val IsFolder: Boolean? = null,
    @SerializedName("IsVisible") var isVisible: Boolean? = null,
    val LayoutBindingTag: String? = null,
    val MaxDistinctOptions: Int? = null,
    @SerializedName("MaximumItems") var maximumItems: Int? = null,
    @SerializedName("MinimumItems") var minimumItems: Int? = null,
    @SerializedName("ModifierActionGroupId") var modifierActionGroupId: Int? = null,
    @SerializedName("ModifierGroupId") var modifierGroupId: Int? = null,
    @SerializedName("Modifiers") var modifiers: List<Int>? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("PerOptionMaximum") var perOptionMaximum: Int? = null,
    @SerializedName("PerOptionMinimum") var perOptionMinimum: Int? = null,
    val SourceModifierGroupId: Int? = null,
    @SerializedName("ValidQuantities") var validQuantities: String? = null,
    var modGroupIsChecked: Boolean = false,
    var isCheckByModifierId:HashMap<Int,java.util.ArrayList<Int>> = HashMap<Int, java.util.ArrayList<Int>>(),
    var isCheckByModifierID: HashMap<Int, ArrayList<Int>> = HashMap<Int, ArrayList<Int>>(),
    var isSubModifier:Boolean = false,
    var mainGrupId : Int = 0,
    var modifierId : Int = 0,
    var isRadioGroup : Boolean = false) : Parcelable, ItemCustomizeAdapter.ItemCustomizeView
