/*
 * Body for updating a user profile, with each Kotlin property mapped to its JSON key through Gson.
 * Email, firstName, lastName and profileFieldAnswers must be given on every construction; all
 * other fields are optional, so a caller sets only what it wants to send.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Gson's default settings drop null fields from the JSON. So DrabeLioUpdateUserRequest(email = e,
 * firstName = f, lastName = l, profileFieldAnswers = p) sends just those four keys plus
 * addToSegment. addToSegment alone defaults to false rather than null, so it is written as false
 * unless a caller passes null explicitly.
 */
data class DrabeLioUpdateUserRequest(
    @SerializedName("address")
    val address: String? = null,

    @SerializedName("apnToken")
    val apnToken: String? = null,

    @SerializedName("birthday")
    val birthday: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("complianceOptIn")
    val complianceOptIn: Boolean? = null,

    @SerializedName("email")
    val email: String,

    @SerializedName("emailOptIn")
    val emailOptIn: Boolean? = null,

    @SerializedName("externalSource")
    val externalSource: String? = null,

    @SerializedName("externalSourceId")
    val externalSourceId: String? = null,

    @SerializedName("favouriteLocationExtrefs")
    val favouriteLocationExtrefs: String? = null,

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("followUps")
    val followUps: Boolean? = null,

    @SerializedName("gcmToken")
    val gcmToken: String? = null,

    @SerializedName("gcmTokenReadability")
    val gcmTokenReadability: Boolean? = null,

    @SerializedName("lastName")
    val lastName: String,

    @SerializedName("marketingSms")
    val marketingSms: Boolean? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("profileFieldAnswers")
    val profileFieldAnswers: ProfileFieldAnswers,

    @SerializedName("pushOptIn")
    val pushOptIn: Boolean? = null,

    @SerializedName("pushPromoOptIn")
    val pushPromoOptIn: Boolean? = null,

    @SerializedName("pushTransactionalOptIn")
    val pushTransactionalOptIn: Boolean? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("termsAndConditions")
    val termsAndConditions: Boolean? = null,

    @SerializedName("upsell")
    val upsell: Boolean? = null,

    @SerializedName("zipCode")
    val zipCode: String? = null,

    @SerializedName("addToSegment")
    val addToSegment :Boolean?= false
)
