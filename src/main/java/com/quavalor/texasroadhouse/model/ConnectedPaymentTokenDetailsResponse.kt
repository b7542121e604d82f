/*
 * Models a payment-token details response that Gson parses from JSON and that Android can pass
 * between components as a Parcelable. The outer object wraps a status flag, a message and a notice
 * around one Result. Result holds card data, the customer's billing account and a list of tokens.
 * Result also has two mutable fields, tenderName and cvvCode, that default to empty strings.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so every nested type must be
 * Parcelable too.
 */
@Parcelize
data class ConnectedPaymentTokenDetailsResponse(
    val message: String,
    val result: Result,
    val status: Boolean,
    val notice: String
) : Parcelable {

    /**
     * Unannotated properties match JSON keys by their exact names, so renaming one such as
     * IsApproved stops it being filled; annotated ones map capitalized keys to lowerCamel names.
     */
    @Parcelize
    data class Result(
        val AccountBillingAddressVerificationResult: String?,
        val AccountNickname: String?,
        val AccountNumberFirstSix: String,
        @SerializedName("AccountNumberLastFour") val accountNumberLastFour: String,
        val AccountSecurityCodeValid: Boolean,
        val AccountSecurityCodeValidationResult: String,
        val AuditId: Int,
        val AuthorizationCode: String,
        @SerializedName("CardType") val cardType: CardType?,
        val CustomerAccount: customerAccount,
        val DebugErrorMessage: String?,
        val ErrorCode: Int,
        @SerializedName("ErrorMessage") val errorMessage: String,
        @SerializedName("ExpirationDate") var expirationDate: String,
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
             * PostalCode is the only address field typed non-null.
             */
            @Parcelize
            data class billingAddress(
                @SerializedName("AddressLine1") val addressLine1: String?,
                @SerializedName("AddressLine2") val addressLine2: String?,
                @SerializedName("City") val city: String?,
                val Country: String?,
                val PostalCode: String,
                val StateProvince: String?,
                val UniqueId: Int?
            ) : Parcelable
        }

        /**
         * Result declares this as nullable, so callers must handle a missing card type.
         */
        @Parcelize
        data class CardType(
            @SerializedName("Name") val name: String?,
            @SerializedName("Type") val type: String
        ) : Parcelable

        /**
         * Each token is a pair of a type and a value, both plain strings.
         */
        @Parcelize
        data class Token(
            val TokenType: String,
            val TokenValue: String
        ) : Parcelable
    }
}
