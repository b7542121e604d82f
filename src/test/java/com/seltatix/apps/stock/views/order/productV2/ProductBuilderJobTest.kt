package com.seltatix.apps.stock.views.order.productV2

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.BasketManager
import com.airbnb.lottie.LottieAnimationView
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.views.order.productV2.components.GridSelectionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stores.UserSteps
import stores.UserSteps.destination
import stores.UserSteps.tap
import stores.UserSteps.texts
import stores.UserSteps.waitFor

/**
 * From the app's start: a steak from the menu through the builder's pages (size and
 * temperature, side, the salad's dressing, review), every control tapped where it is drawn; the
 * chosen temperature looks chosen; a side without choices of its own stays on its page; the salad
 * without its required dressing is held back (its page says the dressing is required); backed out
 * to the sides, their grid keeps its one spacing; with Ranch it goes on, and two rare steaks for
 * Sam land in the basket; then an iced tea, swapped from its default Sweet to Unsweet.
 */
@RunWith(RobolectricTestRunner::class)
class ProductBuilderJobTest {

    @get:Rule
    val clock = UserSteps.DeviceClock()

    @Test
    fun aSteakWithASaladNeedsItsDressingBeforeItGoesIntoTheBasket() {
        val dashboard = UserSteps.startAtTheMenu(clock)
        dashboard.tap("Steaks")
        dashboard.tap("Sirloin")
        fun advance() = dashboard.findViewById<View>(R.id.advanceButton).findViewById<View>(R.id.nextScreenButton)
        fun next(page: Int) {
            check(dashboard.waitFor { destination() == page && advance().isEnabled }) { "page $page: ${dashboard.destination()}" }
            AppStart.tap(advance())
        }

        // The temperatures sit below the sizes; scrolled to, they show their names over their own art (each
        // temperature's Lottie file parses), and Rare replaces Medium, which looks chosen no more.
        fun options() = views(dashboard.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ModifierCategoryAdapter }
        check(dashboard.waitFor { (options()?.adapter?.itemCount ?: 0) > 1 })
        options()!!.scrollToPosition(1)
        dashboard.tap("Rare")
        assertTrue(dashboard.waitFor { views(window.decorView).filterIsInstance<LottieAnimationView>().let { it.isNotEmpty() && it.all { art -> art.composition != null } } })
        // An option looks chosen when its mark (the temperature's tile, the side's check) shows beside its name.
        fun chosen(name: String, nameId: Int) = views(dashboard.window.decorView).single { it is TextView && it.text.toString() == name && it.id == nameId }
            .let { (it.parent as View).findViewById<View>(R.id.selectedCheckIcon).let { mark -> mark.isShown && mark.width > 0 && mark.height > 0 } }
        assertTrue(dashboard.waitFor { chosen("Rare", R.id.temperature) && !chosen("Medium", R.id.temperature) })
        next(R.id.nav_pdp_start)
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_sub })
        // A side without choices of its own is chosen on the page; the salad opens its dressing.
        dashboard.tap("Loaded Sweet Potato")
        assertTrue(dashboard.waitFor { chosen("Loaded Sweet Potato", R.id.productName) })
        assertEquals(R.id.nav_pdp_sub, dashboard.destination())
        dashboard.tap("House Salad")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_nested_options_screen })
        assertFalse(advance().isEnabled)
        assertTrue(dashboard.texts().toString(), dashboard.texts().contains(dashboard.getString(R.string.pdp_required)))
        // Backed out to the sides, a pick in their grid redrawn leaves one spacing between its tiles.
        dashboard.onBackPressedDispatcher.onBackPressed()
        dashboard.tap("Baked Potato")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_sub && chosen("Baked Potato", R.id.productName) })
        assertEquals(1, views(dashboard.window.decorView).filterIsInstance<GridSelectionView>().single().itemDecorationCount)
        dashboard.tap("House Salad")
        assertTrue(dashboard.waitFor { destination() == R.id.nav_pdp_nested_options_screen })
        dashboard.tap("Ranch")
        next(R.id.nav_pdp_nested_options_screen)
        check(dashboard.waitFor { destination() == R.id.nav_pdp_final })
        assertTrue(dashboard.texts().toString(), dashboard.texts().contains(dashboard.getString(R.string.pdp_who_is_this_for)))
        val more = dashboard.findViewById<ImageButton>(R.id.increaseQuantity)
        assertTrue(more.drawable != null)
        AppStart.tap(more)
        val recipient = dashboard.findViewById<EditText>(R.id.recipientNameEditText)
        AppStart.tap(recipient)
        recipient.setText("Sam")
        next(R.id.nav_pdp_final)

        assertTrue(dashboard.waitFor { destination() == R.id.nav_menu })
        val line = BasketManager.getInstance().basket.products.single()
        assertEquals("Sirloin", line.name)
        assertEquals(2, line.quantity)
        assertEquals("Sam", line.recipientName)
        assertTrue(line.choices.map { it.name }.containsAll(listOf("House Salad", "Ranch", "Rare")))
        assertFalse(line.choices.any { it.name == "Medium" })

        // A one-of choice that starts on its default (Sweet) is swapped for another.
        dashboard.tap("Drinks")
        dashboard.tap("Iced Tea")
        check(dashboard.waitFor { destination() == R.id.nav_pdp_start })
        dashboard.tap("Unsweet")
        next(R.id.nav_pdp_start)
        next(R.id.nav_pdp_final)
        assertTrue(dashboard.waitFor { destination() == R.id.nav_menu })
        assertEquals(listOf("Unsweet"), BasketManager.getInstance().basket.products.single { it.name == "Iced Tea" }.choices.map { it.name })
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
