/*
 * Maps one billing account entry for JSON. Only amount is a constructor parameter; the card,
 * address, token, tip and billing-field data are mutable properties declared in the body. Because
 * of this, the generated equals, hashCode, toString and copy use amount alone, so two entries with
 * different cards but the same amount compare equal, and copy carries none of the body properties.
 */
package com.seltatix.apiolo.api

import com.google.gson.annotations.SerializedName

data class OloBillingAccountData (
        @SerializedName("amount")
        private val amount: Double,
            ){
    @SerializedName("billingaccountid")
    var billingAccountId: Long = 0

    @SerializedName("billingmethod")
    var billingMethod: String? = null

    @SerializedName("billingschemeid")
    var billingSchemeId: Long = 0

    @SerializedName("cardnumber")
    var cardNumber: String? = null

    @SerializedName("cardlastfour")
    var cardlastfour: String? = null

    @SerializedName("cardtype")
    var cardtype: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("cvv")
    var cvv: String? = null

    /**
     * When built through the constructor, the expiry month and year start at 0 until they are set.
     */
    @SerializedName("expirymonth")
    var expiryMonth: Int = 0

    @SerializedName("expiryyear")
    var expiryYear: Int = 0

    @SerializedName("isloyaltyaccrualexempt")
    var isLoyaltyAccrualExempt: Boolean = false

    @SerializedName("leveluptoken")
    var levelUpToken: String? = null

    @SerializedName("saveonfile")
    var saveOnFile: Boolean = false

    @SerializedName("streetaddress2")
    var streetAddress2: String? = null

    @SerializedName("streetaddress")
    var streetaddress: String? = null

    @SerializedName("tipportion")
    var tipPortion: Double = 0.0

    @SerializedName("token")
    var token: String? = null

    @SerializedName("zip")
    var zip: String? = null

    /**
     * Each instance built through the constructor gets its own new empty mutable list.
     */
    @SerializedName("billingfields")
    var billingFields: List<OloBillingFieldData> = mutableListOf()
}
