/*
 * Checks the two texts a modifier category offers the product builder, getSelectionStatusText and
 * getQuantitySelectionSubtext, resolved against the Robolectric application's strings. Categories
 * are built by hand with plain modifiers. One test changes the selection through
 * updateSelectedModifier and then reads the status again.
 */
package app.basket

import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The status line the product builder shows on a modifier category (a missing required choice). */
@RunWith(RobolectricTestRunner::class)
class ModifierCategoryRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every category from this builder has maxSelects 1 and two modifiers with ids 1 and 2.
     */
    private fun category(mandatory: Boolean, minSelects: Int = 0) =
        ProductModifierCategory().apply {
            isMandatory = mandatory
            this.minSelects = minSelects
            maxSelects = 1
            modifiers = mutableListOf(ProductModifier().apply { modifierId = 1 }, ProductModifier().apply { modifierId = 2 })
        }

    @Test
    fun `a required category reads required until a choice is made, an optional one reads optional`() {
        val temperature = category(mandatory = true)
        assertEquals(context.getString(R.string.pdp_required), temperature.getSelectionStatusText(context))
        // Choosing the first modifier turns a mandatory category's status from required to
        // completed.
        temperature.updateSelectedModifier(temperature.modifiers[0])
        assertEquals(context.getString(R.string.pdp_completed), temperature.getSelectionStatusText(context))

        // With minSelects 1, a category reads as required even when it is not mandatory.
        assertEquals(context.getString(R.string.pdp_required), category(mandatory = false, minSelects = 1).getSelectionStatusText(context))
        assertEquals(context.getString(R.string.pdp_optional), category(mandatory = false).getSelectionStatusText(context))
    }

    @Test
    fun `the count line asks for the category's choices, and a lone optional modifier gets none`() {
        fun category(mandatory: Boolean, min: Int, max: Int, options: Int) = ProductModifierCategory().apply {
            isMandatory = mandatory
            minSelects = min
            maxSelects = max
            modifiers = MutableList(options) { ProductModifier().apply { modifierId = it.toLong() } }
        }
        // When min equals max, the line asks for exactly that many ("1 item", "2 items"). When min
        // is below max, it asks for "up to" max. A max of 0 falls back to the option count, here
        // 4. A lone optional modifier with max 1 gets an empty string.
        assertEquals("Choose 1 item", category(true, 1, 1, 3).getQuantitySelectionSubtext(context))
        assertEquals("Choose 2 items", category(false, 2, 2, 3).getQuantitySelectionSubtext(context))
        assertEquals("Choose up to 3 items", category(false, 2, 3, 3).getQuantitySelectionSubtext(context))
        assertEquals("Choose up to 4 items", category(false, 0, 0, 4).getQuantitySelectionSubtext(context))
        assertEquals("", category(false, 0, 1, 1).getQuantitySelectionSubtext(context))
    }
}
