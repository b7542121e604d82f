package billing

import java.io.Serializable

/** The card holder's billing address, asked for when the store checks it (AVS). */
data class BillingAddress(
    val firstName: String,
    val lastName: String,
    val address: String,
    val unit: String,
    val state: String,
    val city: String
) : Serializable
