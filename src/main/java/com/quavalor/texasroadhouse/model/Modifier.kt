/*
 * Holds one menu modifier as Gson reads it from JSON, keyed by capitalised names, and carries it
 * between Android components as a Parcelable. The first group of fields mirrors the payload, and
 * the trailing fields with defaults hold screen state that the JSON does not name.
 */
package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Modifier(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    @Expose
    @SerializedName("\$ref")
    var `$ref`: String? = null,
    @SerializedName("BaseImageName") var baseImageName: String? = null,
    @SerializedName("DefaultOptions") val defaultOptions: List<DefaultOption>? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("DisplayName") var displayName: String? = null,
    @SerializedName("ExternalReferenceId") var externalReferenceId: Int? = null,
    val IsAvailable: Boolean? = null,
    val IsVisible: Boolean? = null,
    @SerializedName("ItemModifiers") var itemModifiers: List<ItemModifier>? = null,
    @SerializedName("ModifierId") var modifierId: Int? = null,
    @SerializedName("ModifierModifierGroups") var modifierModifierGroups: List<ModifierModifierGroup>? = null,
    @SerializedName("Name") var name: String? = null,
    var POSItemId: Int? = null,

    var isVisible: Boolean = true,
    var showPopUp: Boolean = false,
    var isDefaultModifier: Boolean = false,
    var defaultOption: DefaultOption? = null,
    var isFirst: Boolean = false,
    var group: ModifierGroup? = null,
    var modifierModifierGroupIds: ArrayList<Int> = ArrayList(),
    var subModifiers: ArrayList<Modifier> = ArrayList(),
    var modifierGroupId: Int = 0,
    var modifierAction: Int = 0,
) : Parcelable
