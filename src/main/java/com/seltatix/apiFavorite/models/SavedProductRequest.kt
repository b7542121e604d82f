/*
 * Maps the body used to save a favorite: a name and the product details, without the id that
 * SavedProduct carries. Equality and hashing use the same two fields, so hashCode stays consistent
 * with equals.
 */
package com.seltatix.apiFavorite.models

import com.google.gson.annotations.SerializedName

class SavedProductRequest (
    @SerializedName("name")
    val name: String,
    @SerializedName("product")
    val product: FavoriteProductDetails,
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedProductRequest) return false
        if (name != other.name) return false
        if (product != other.product) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedProductRequest(name=$name, product=$product)"
    }


}
