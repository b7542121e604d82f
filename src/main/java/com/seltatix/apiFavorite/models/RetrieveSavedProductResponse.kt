/*
 * Maps the JSON response that lists saved products together with an image path; either may be
 * null. Equality, hashing and toString are written by hand over both fields.
 */
package com.seltatix.apiFavorite.models

import com.google.gson.annotations.SerializedName

class RetrieveSavedProductResponse (
        @SerializedName("imagepath")
    val imagepath: String?,
    @SerializedName("savedproducts")
    val savedProducts: List<SavedProduct>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetrieveSavedProductResponse) return false
        if (imagepath != other.imagepath) return false
        // Lists compare element by element through SavedProduct.equals, so two responses match
        // only when they hold equal products in the same order.
        if (savedProducts != other.savedProducts) return false
        return true
    }

    override fun hashCode(): Int {
        var result = imagepath?.hashCode() ?: 0
        result = 31 * result + (savedProducts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RetrieveSavedProductResponse(imagepath=$imagepath, savedProducts=$savedProducts)"
    }


}
