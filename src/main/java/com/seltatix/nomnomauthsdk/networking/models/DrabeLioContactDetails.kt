/*
 * Gson body that sends a phone string under the "contactdetails" JSON key.
 */
package com.seltatix.nomnomauthsdk.networking.models

import com.google.gson.annotations.SerializedName

data class DrabeLioContactDetails(@SerializedName("contactdetails") val phone: String)
