/*
 * Submit error codes; Gson maps the string wait_minutes_outdated to QuoteOutdated.
 */
package com.seltatix.libs.waitlist.repository.models

import com.google.gson.annotations.SerializedName

enum class WaitlistSubmitErrorCode {
    @SerializedName("wait_minutes_outdated")
    QuoteOutdated
}
