/*
 * Maps the product held by a favorite: a chain product id, a quantity defaulting to 1, and
 * optional choices and images. Being a data class, it compares those lists element by element.
 * imageUrl is mutable and carries no serialized name.
 */
package com.seltatix.apiFavorite.models

import com.google.gson.annotations.SerializedName

data class FavoriteProductDetails(
        @SerializedName("name")
    val name: String? = null,
    @SerializedName("chainproductid")
    val chainProductId: Long,
    @SerializedName("quantity")
    val quantity: Int  = 1,
    @SerializedName("choices")
    val choices: List<FavoriteProductChoices>? = null,
    @SerializedName("images")
    val images: List<FavoriteImage>? = null,
    var imageUrl: String? = null
) {
}
