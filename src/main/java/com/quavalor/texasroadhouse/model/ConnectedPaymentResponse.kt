package com.quavalor.texasroadhouse.model

/**
 * Data holder pairing a boolean status with a Restaurant.
 */
data class ConnectedPaymentResponse(
    val status: Boolean,
    val restaurant: Restaurant
)
