/*
 * Carries one item's details and copies them into a Bundle keyed by Firebase Analytics item
 * parameters; only affiliation and totalPrice are readable from outside, and the other fields
 * leave only through toBundle.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

data class AnalyticsItem(
    private val name: String,
    private val id: Long,
    private val category: String,
    private val variant: String,
    val affiliation: String,
    val totalPrice: Double,
    private val quantity: Int
) {

    fun toBundle(): Bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        // The Long id is stored as text, so 42 becomes "42".
        putString(FirebaseAnalytics.Param.ITEM_ID, id.toString())
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
        putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant)
        putString(FirebaseAnalytics.Param.AFFILIATION, affiliation)
        putDouble(FirebaseAnalytics.Param.PRICE, totalPrice)
        putInt(FirebaseAnalytics.Param.QUANTITY, quantity)
    }

}
