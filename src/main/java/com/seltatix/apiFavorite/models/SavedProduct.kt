/*
 * Maps one saved favorite from JSON: its id, its display name and the product details. All three
 * are declared non-null, and equality and hashing cover all of them.
 */
package com.seltatix.apiFavorite.models

import com.google.gson.annotations.SerializedName

class SavedProduct (
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("product")
    val product:  FavoriteProductDetails,
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedProduct) return false
        if (id != other.id) return false
        if (name != other.name) return false
        // This delegates to the data-class equals of FavoriteProductDetails, which goes on to
        // compare its choices and images lists by value.
        if (product != other.product) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedProduct(id=$id, name=$name, product=$product)"
    }


}
