/*
 * Gson-mapped record linking a group id to a list of item line numbers.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ItemSelection(
    @Expose
    @SerializedName("\$id")
    var `$id`: String? = null,
    var GroupId : Int? = null,
    var ItemLineNumbers : List<Int>? = null
)
