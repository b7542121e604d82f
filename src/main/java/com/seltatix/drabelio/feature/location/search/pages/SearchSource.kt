package com.seltatix.drabelio.feature.location.search.pages

import java.io.Serializable

// Define a sealed class to represent the different source screens
sealed class SearchSource : Serializable {
    /**
     * These are plain objects, so after Java deserialization compare with `is`, not identity.
     */
    object First : SearchSource()
    object Second : SearchSource()
    object Third : SearchSource()
    object Fourth : SearchSource()
}
