/*
 * Holds one customer address as a mutable Gson-mapped record; every field is nullable and defaults
 * to null, so a JSON key that is absent leaves its property null.
 */
package com.quavalor.texasroadhouse.model

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties are matched by their own names, so state reads a lowercase "state" key
 * while City maps onto city.
 */
data class CustomerAddress (var AddressId: String? = null,
                            var IsDefault: Boolean? = null,
                            @SerializedName("Description") var description: String? = null,
                            var DepartmentName: String? = null,
                            @SerializedName("AddressLine1") var addressLine1: String? = null,
                            @SerializedName("AddressLine2") var addressLine2: String? = null,
                            @SerializedName("City") var city: String? = null,
                            var state: String? = null,
                            @SerializedName("Postal") var postal: String? = null,
                            var AddressNotes: String? = null)
