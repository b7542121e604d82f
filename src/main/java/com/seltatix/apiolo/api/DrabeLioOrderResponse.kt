/*
 * Maps an order response holding untyped lists of errors and of entries under the JSON key "wash".
 * Both lists are nullable and default to empty lists when built through the constructor.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

class DrabeLioOrderResponse (
    @SerializedName("errors")
    val errors: List<Any>?  = emptyList(),
    @SerializedName("wash")
    val washes: List<Any>?  = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrabeLioOrderResponse) return false
        if (errors != other.errors) return false
        if (washes != other.washes) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list and an empty list are unequal in equals, yet they hash differently as well:
        // null gives 0, while an empty list gives 1.
        var result = errors?.hashCode() ?: 0
        result = 31 * result + (washes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DrabeLioOrderResponse(errors=$errors, washes=$washes)"
    }

}
