/*
 * Hosts OfferDetailFragment in a bare FragmentActivity, with its arguments built by the wallet's
 * navigation directions. It then checks which argument each text view shows and that tapping the
 * details row folds the terms open and shut.
 */
package com.seltatix.apps.stock.views.wallet

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An offer of the wallet opens with its name, text, code and expiry; its terms fold open and shut. */
@RunWith(RobolectricTestRunner::class)
class OfferDetailFragmentTest {

    @Test
    fun showsTheOfferAndFoldsItsTerms() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = OfferDetailFragment()
        // The arguments are positional: the assertions map them to name, text, an empty third
        // value, expiry, code and terms.
        fragment.arguments = OffersWalletDirections.actionToOfferDetail(
            "Free Appetizer", "One starter free with any entree.", "", "12/31/2027", "APP-9001", "One per visit."
        ).arguments
        // commitNow attaches the fragment at once, so requireView on the next line already has a
        // view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        assertEquals("Free Appetizer", view.findViewById<TextView>(R.id.summaryText).text.toString())
        assertEquals("One starter free with any entree.", view.findViewById<TextView>(R.id.headingText).text.toString())
        // The view with the id dateText shows the offer's code, not its expiry.
        assertEquals("APP-9001", view.findViewById<TextView>(R.id.dateText).text.toString())
        assertEquals(activity.getString(R.string.expiration_format, "12/31/2027"), view.findViewById<TextView>(R.id.primaryText).text.toString())

        val terms = view.findViewById<TextView>(R.id.footnoteText)
        assertEquals("One per visit.", terms.text.toString())
        // The terms start hidden; each click on detailsLayout flips them, and while they are open
        // the caption reads the expanded text.
        assertEquals(View.GONE, terms.visibility)
        view.findViewById<View>(R.id.detailsLayout).performClick()
        assertEquals(View.VISIBLE, terms.visibility)
        assertEquals(activity.getString(R.string.terms_conditions_expanded), view.findViewById<TextView>(R.id.captionText).text.toString())
        view.findViewById<View>(R.id.detailsLayout).performClick()
        assertEquals(View.GONE, terms.visibility)
    }
}
