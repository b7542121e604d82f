/*
 * Holds one restaurant's identifiers, contact details, feature flags and coordinates as an
 * immutable value with generated equality and copy.
 */
package com.quavalor.texasroadhouse.model

/**
 * Only the id and the three flags are required; latitude and longitude are kept as nullable
 * strings.
 */
data class SavedLocation(
    val restaurantId: Int,
    val restaurantName: String?,
    val restaurantAddress: String?,
    val restaurantPhone: String?,
    val restaurantSocialLink: String?,
    val cloudConnectSiteId: String?,
    val alohaOnlineId: String?,
    val restaurantSupportOO: Boolean,
    val agmSupport: Boolean,
    val connectedPayment: Boolean,
    val latitude: String?,
    val longitude: String?,
    val zip: String?,
    val state: String?,
    val city: String?
)
