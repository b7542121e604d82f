/*
 * Maps a custom field from JSON: its id, required flag, label, scope, validation regex and current
 * value. The hand-written equals compares all six fields, and hashCode folds the same six together
 * in the same order.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

class CustomField (
    @SerializedName("id")
    val id: Long,
    @SerializedName("isrequired")
    val isRequired: Boolean,
    @SerializedName("label")
    val label: String,
    @SerializedName("scope")
    val scope: String,
    @SerializedName("validationregex")
    val validationregex: String,
    @SerializedName("value")
    val value: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomField) return false

        if (id != other.id) return false
        if (isRequired != other.isRequired) return false
        if (label != other.label) return false
        if (scope != other.scope) return false
        // The regex is compared only as text, and nothing in this class compiles it or checks
        // value against it.
        if (validationregex != other.validationregex) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the upper 32 bits into the lower ones, so ids larger than Int range
        // still spread across the hash.
        var result = id.hashCode()
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the required flag alone
        // changes the hash.
        result = 31 * result + isRequired.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + validationregex.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomField(id=$id, isRequired=$isRequired, label=$label, scope=$scope, validationregex=$validationregex, value=$value)"
    }

}
