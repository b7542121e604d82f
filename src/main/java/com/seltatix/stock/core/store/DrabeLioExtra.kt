/*
 * Holds extra per-store settings that Gson fills from JSON, each property bound to the key in its
 * @SerializedName annotation. Most flags are read directly, while several stay private, and the
 * raw waitlist quote is reached only through getWaitlistQuote, which turns it into WaitingTime
 * values.
 */
package com.seltatix.stock.core.store

import com.google.gson.annotations.SerializedName
import com.seltatix.libs.waitlist.api.models.QuoteResponseItem
import app.waitlist.WaitingTime
import waitlist.expandItems

/**
 * Property names and JSON keys can differ, for example "isText2GoAppEnabled" maps to
 * smsOptInEnabled and "allow_ordering" to allowOrdering, so renaming a property is harmless but
 * editing an annotation string breaks the mapping. Every parameter has a default, which gives the
 * JVM class a no-argument constructor, so keys absent from the JSON keep these defaults, including
 * true for showWaitlistProgressBarUI and allowOrdering.
 */
data class DrabeLioExtra(
    @SerializedName("facebookUrl") private val facebookUrl: String? = null,
    @SerializedName("hasBrunch") private val hasBrunch: Boolean = false,
    @SerializedName("hasBurgerNight") private val hasBurgerNight: Boolean = false,
    @SerializedName("hasLunch") private val hasLunch: Boolean = false,
    @SerializedName("hasMobileWaitlist") val hasMobileWaitlist: Boolean = false,
    @SerializedName("waitlistIsOpen") val waitlistIsOpen: Boolean = false,
    @SerializedName("hasPizzaNight") private val hasPizzaNight: Boolean = false,
    @SerializedName("hasWebWaitlist") private val hasWebWaitlist: Boolean = false,
    @SerializedName("locationMenuPageUrl") private val locationMenuPageUrl: String? = null,
    @SerializedName("isText2GoAppEnabled") val smsOptInEnabled: Boolean = false,
    @SerializedName("unavailableOrderWindowsForStore") private val unavailableOrderTimes: List<String> = emptyList(),
    @SerializedName("showWaitlistProgressBar") val showWaitlistProgressBarUI: Boolean = true,
    @SerializedName("hidePickup") val hidePickup: Boolean = false,
    @SerializedName("enableBreadUpsell") private val enableBreadUpsell: Boolean = false,
    @SerializedName("allow_ordering") val allowOrdering: Boolean = true,
    @SerializedName("catering") val catering: Boolean = false,
    @SerializedName("cateringUrl") val cateringUrl: String? = null,
    @SerializedName("displayWaitlistTimesInSearch") private val showWaitlistInSearch: Boolean? = false,
    @SerializedName("waitlistQuote") private val waitlistQuote: List<QuoteResponseItem>? = null,
    @SerializedName("external_ordering_url") val externalOrderingUrl: String? = null,
    @SerializedName("external_waitlist_url") val externalWaitListUrl: String? = null,
    @SerializedName("displayV2PDP") private val showV2PDP: Boolean = false,
    @SerializedName("displaymenurecentsfavorites") val displaymenurecentsfavorites: Boolean = false,
    @SerializedName("enableFeaturedItems") val enableFeaturedItems: Boolean? = false
) {
    fun getWaitlistQuote(): List<WaitingTime>? {
        // The safe call returns null when no quote was sent and otherwise passes the list to
        // expandItems.
        return waitlistQuote?.expandItems()
    }
}
