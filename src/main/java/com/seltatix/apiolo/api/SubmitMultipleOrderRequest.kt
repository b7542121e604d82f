/*
 * Gson request body for submitting against several billing accounts, filled by setting properties
 * after construction.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

/**
 * Only userType is in the constructor, so equals, hashCode, toString and copy ignore every
 * property set in the body.
 */
data class SubmitMultipleOrderRequest(
    @SerializedName("usertype") var userType: String
) {
    @SerializedName("authtoken")
    var authToken: String? = null

    @SerializedName("firstname")
    var firstName: String? = null

    @SerializedName("lastname")
    var lastName: String? = null

    @SerializedName("contactnumber")
    var contactNumber: String? = null

    @SerializedName("saveonfile")
    var saveOnFile: Boolean = false

    @SerializedName("emailaddress")
    var emailAddress: String? = null


    /**
     * Unless reassigned, this is sent as an empty array.
     */
    @SerializedName("billingaccounts")
    var billingAccounts: List<OloBillingAccountData> = mutableListOf()
}
