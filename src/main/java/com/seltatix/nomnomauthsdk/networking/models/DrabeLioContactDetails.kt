package com.seltatix.nomnomauthsdk.networking.models

import w7.c_2

/**
 * The property is named phone, but its annotated key is contactdetails.
 */
data class DrabeLioContactDetails(@c_2("contactdetails") val phone: String)
