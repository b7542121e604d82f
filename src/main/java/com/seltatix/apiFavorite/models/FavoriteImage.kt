/*
 * Maps one image of a favorite product from JSON with Gson, holding three nullable strings. Its
 * equals, hashCode and toString are written by hand over all three fields, so two images with the
 * same text compare equal, as a data class would.
 */
package com.seltatix.apiFavorite.models

import com.google.gson.annotations.SerializedName

class FavoriteImage (
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("groupname")
    val groupname: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteImage) return false
        if (description != other.description) return false
        if (filename != other.filename) return false
        if (groupname != other.groupname) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, and multiplying by 31 makes field order count, so
        // swapping filename and groupname usually changes the result.
        var result = description?.hashCode() ?: 0
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + (groupname?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavoriteImage(description=$description, filename=$filename, groupname=$groupname)"
    }


}
