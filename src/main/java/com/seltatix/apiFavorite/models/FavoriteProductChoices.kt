/*
 * Maps one choice inside a favorite product: a chain choice id, an optional name, and a quantity
 * that defaults to 1.
 */
package com.seltatix.apiFavorite.models

import com.google.gson.annotations.SerializedName

data class FavoriteProductChoices(
        @SerializedName("name")
    val name: String? = null,
    @SerializedName("chainchoiceid")
    val chainChoiceId: Long,
    @SerializedName("quantity")
    val quantity: Int  = 1,

) {

}
