/*
 * Holds one restaurant's location, contact details, online-ordering link and loyalty and payment
 * flags as an immutable value with no nullable fields; being a data class, it compares by value
 * and supports copy.
 */
package com.quavalor.texasroadhouse.model

/**
 * Property names are snake_case, so anything that maps them by field name expects those exact
 * keys.
 */
data class Restaurant(
    val address: String,
    val agm_support: Boolean,
    val aloha_online_id: String,
    val app_display_text: String,
    val city_id: Int,
    val created_at: String,
    val external_id: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val ncr_aloha_loyalty_store_id: String,
    val ncr_provisioned_loyalty: Boolean,
    val ncr_provisioned_rewards: Boolean,
    val ncr_store_id: String,
    val online_order_link: String,
    val online_order_support_status: Boolean,
    val phone_number: String,
    val is_open : Boolean,
    val connected_payment : Boolean
)
