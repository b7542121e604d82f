/*
 * Gson request body for a single order submit, holding the buyer's contact details, the billing
 * method and, optionally, card details, address and saved billing accounts.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

/**
 * Every property is private, so values go in only through the constructor and come out only
 * through Gson's field reflection. billingMethod, userType and contactNumber must be given;
 * authToken defaults to an empty string, billingAccountId to 0 and the rest to null. As a data
 * class, equals and hashCode compare all constructor values.
 */
data class SubmitOrderRequest(
    @SerializedName("authtoken")
    private val authToken: String = "",

    @SerializedName("billingmethod")
    private val billingMethod: String,

    @SerializedName("usertype")
    private val userType: String,

    @SerializedName("contactnumber")
    private val contactNumber: String,

    @SerializedName("billingaccountId")
    private val billingAccountId: Long = 0,

    @SerializedName("cardtype")
    private val cardType: String? = null,

    @SerializedName("expirymonth")
    private val expiryMonth: Int? = null,

    @SerializedName("expiryyear")
    private val expiryYear: Int? = null,

    @SerializedName("zip")
    private val zip: String? = null,

    @SerializedName("token")
    private val token: String? = null,

    @SerializedName("saveonfile")
    private val saveOnFile: Boolean? = null,

    @SerializedName("cardlastfour")
    private val cardLastFour: String? = null,

    @SerializedName("cardnumber")
    private val cardNumber: String? = null,
    @SerializedName("cvv")
    private val cvv: String? = null,

    @SerializedName("streetaddress")
    private val streetAddress: String? = null,

    @SerializedName("streetaddress2")
    private val streetAddress2: String? = null,

    @SerializedName("city")
    private val city: String? = null,

    @SerializedName("state")
    private val state: String? = null,

    @SerializedName("firstname")
    private val firstName: String? = null,

    @SerializedName("lastname")
    private val lastName: String? = null,

    @SerializedName("emailaddress")
    private val emailAddress: String? = null,

    @SerializedName("billingaccounts")
    private val billingAccounts: MutableList<OloBillingAccountData>? = null
)
