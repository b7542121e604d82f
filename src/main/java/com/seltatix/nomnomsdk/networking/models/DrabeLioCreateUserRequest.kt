/*
 * Holds the JSON body for registering a new user, with Gson mapping each constructor property to
 * the key named in its SerializedName annotation. Email, firstName, lastName, password, phone and
 * profileFieldAnswers have no default, so every caller must supply them. The remaining opt-in
 * flags, tokens and address fields are nullable and default to null.
 */
package com.seltatix.nomnomsdk.networking.models

import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, a variant request can be built with copy, changing only the named
 * fields. registrationMethod is the one optional property with a non-null default, so leaving it
 * out sends MobileEmail, while passing null explicitly replaces that default.
 */
data class DrabeLioCreateUserRequest(
    @SerializedName("address")
    val address: String? = null,

    @SerializedName("apnToken")
    val apnToken: String? = null,

    @SerializedName("basketId")
    val basketId: String? = null,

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

    @SerializedName("password")
    val password: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("profileFieldAnswers")
    val profileFieldAnswers: ProfileFieldAnswers,

    @SerializedName("pushOptIn")
    val pushOptIn: Boolean? = null,

    @SerializedName("pushPromoOptIn")
    val pushPromoOptIn: Boolean? = null,

    @SerializedName("pushTransactionalOptIn")
    val pushTransactionalOptIn: Boolean? = null,

    @SerializedName("registrationMethod")
    val registrationMethod: String? = "MobileEmail",

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("termsAndConditions")
    val termsAndConditions: Boolean? = null,

    @SerializedName("upsell")
    val upsell: Boolean? = null,

    @SerializedName("zipCode")
    val zipCode: String? = null
)
