package com.quavalor.texasroadhouse.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so every nested type used here must itself
 * be Parcelable.
 */
@Parcelize
data class ConnectedPaymentTokenDetailsResponse(
    val message: String,
    val result: Result,
    val status: Boolean,
    val notice: String
) : Parcelable {

    /**
     * ExpirationDate, tenderName and cvvCode are var, so setting them after creation changes
     * equals and hashCode. tenderName and cvvCode have defaults, yet as constructor properties
     * they still travel in the parcel.
     */
    @Parcelize
    data class Result(
        val AccountBillingAddressVerificationResult: String?,
        val AccountNickname: String?,
        val AccountNumberFirstSix: String,
        val AccountNumberLastFour: String,
        val AccountSecurityCodeValid: Boolean,
        val AccountSecurityCodeValidationResult: String,
        val AuditId: Int,
        val AuthorizationCode: String,
        val CardType: cardType?,
        val CustomerAccount: customerAccount,
        val DebugErrorMessage: String?,
        val ErrorCode: Int,
        val ErrorMessage: String,
        var ExpirationDate: String,
        val HostResponseCode: String,
        val HostType: Int,
        val IsApproved: Boolean,
        val IsDefaultCard: Boolean,
        val ResponseCode: String,
        val ResponseMessage: String,
        val StoreNumber: Int,
        val Tokens: List<Token>,
        val UniqueId: Int?,
        var tenderName: String = "",
        var cvvCode: String = ""
    ) : Parcelable {

        @Parcelize
        data class customerAccount(
            val BillingAddress: billingAddress,
            val FullName: String,
            val UniqueId: Int?,
            val UseDefaultAddressForBilling: Boolean,
            val UseShippingAddressForBilling: Boolean
        ) : Parcelable {

            /**
             * Only PostalCode is non-null; every other address part may be absent.
             */
            @Parcelize
            data class billingAddress(
                val AddressLine1: String?,
                val AddressLine2: String?,
                val City: String?,
                val Country: String?,
                val PostalCode: String,
                val StateProvince: String?,
                val UniqueId: Int?
            ) : Parcelable
        }

        @Parcelize
        data class cardType(
            val Name: String?,
            val Type: String
        ) : Parcelable

        @Parcelize
        data class Token(
            val TokenType: String,
            val TokenValue: String
        ) : Parcelable
    }
}
