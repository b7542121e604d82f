/*
 * Holds a settings response as one record, with the sites, tenders, roots and credentials, that
 * Android can pass between components as a Parcel.
 */
package com.quavalor.texasroadhouse.model.requests

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CloudConnectSettingsResponse(
    val CP_default_site: String,
    val CP_tender_amex: String,
    val CP_tender_default: String,
    val CP_tender_discover: String,
    val CP_tender_mastercard: String,
    val CP_tender_visa: String,
    val aoo_agm_root: String,
    var aoo_customer_root: String,
    val aoo_delivery_url_base: String,
    val aoo_image_base_url: String,
    val aoo_root: String,
    val bypass_aoo_customer_root: String,
    val bypass_aoo_root: String,
    val bypass_password: String,
    val bypass_username: String,
    var company_code: String,
    val password: String,
    val status: Boolean,
    val use_bypass_credentials: Boolean,
    var username: String
) : Parcelable
