/*
 * Exercises BasketItem pricing and quantity limits, together with rules on the SDK's modifier
 * categories, as a plain JVM test without Robolectric. Two builders assemble modifiers and
 * categories, and categories can be passed into modifiers, so tests can nest choices several
 * levels deep. The remaining tests cover the max-selection check, the required-choice check inside
 * chosen modifiers, and slide ordering read from a category's metadata.
 */
package app.basket

import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BasketItemTest {

    private fun modifier(name: String, cost: Double, vararg nested: ProductModifierCategory) = ProductModifier().apply {
        this.name = name
        this.cost = cost
        this.modifierCategories = nested.toMutableList()
    }

    /**
     * Every chosen pair becomes both a ProductModifierSelected with that count and an entry in
     * modifiers. A category built with no pairs therefore has neither options nor selections.
     */
    private fun category(min: Int = 0, max: Int = 0, mandatory: Boolean = false, vararg chosen: Pair<ProductModifier, Int>) =
        ProductModifierCategory().apply {
            minSelects = min
            maxSelects = max
            isMandatory = mandatory
            selectedModifiers = chosen.map { ProductModifierSelected(it.first, it.second) }.toMutableList()
            modifiers = chosen.map { it.first }.toMutableList()
        }

    @Test
    fun `an item's price adds its chosen modifiers, nested ones included, to the product cost`() {
        val sauce = modifier("Sauce", 0.5)
        val side = modifier("Side", 1.5, category(chosen = arrayOf(sauce to 2)))
        val item = BasketItem(Product().apply { setCost(10.0) }, null, listOf(category(chosen = arrayOf(side to 1))))

        // Side costs 1.5, and Sauce is chosen twice inside it at 0.5, giving 1.5 + 1.0 = 2.5;
        // adding the product's 10.0 makes 12.5. After one increment the quantity is 2, so the line
        // total is 25.0.
        assertEquals(12.5, item.getTotalPrice(), 1e-9)
        item.incrementQuantity()
        assertEquals(25.0, item.getLineTotal(), 1e-9)
    }

    @Test
    fun `quantity stays between 1 and 10`() {
        val item = BasketItem()
        // A new item starts at quantity 1, so decrementing is refused. Nine increments reach 10,
        // and the next one returns false and leaves 10.
        assertFalse(item.decrementQuantity())
        repeat(9) { assertTrue(item.incrementQuantity()) }
        assertFalse(item.incrementQuantity())
        assertEquals(10, item.quantity)
    }

    @Test
    fun `a category's limit is reached only at exactly its maximum, and 0 means no limit`() {
        val a = modifier("A", 0.0)
        // The limit counts as reached only when the chosen count equals maxSelects. A max of 0 is
        // treated as unlimited, even with 5 chosen.
        assertTrue(category(max = 2, chosen = arrayOf(a to 2)).isMaxSelectionReached())
        assertFalse(category(max = 2, chosen = arrayOf(a to 1)).isMaxSelectionReached())
        assertFalse(category(max = 0, chosen = arrayOf(a to 5)).isMaxSelectionReached())
    }

    @Test
    fun `required choices are judged inside each chosen modifier`() {
        val emptyRequired = category(mandatory = true)
        val steak = modifier("Steak", 0.0, emptyRequired)
        val parent = ProductModifier().apply { modifierCategories = mutableListOf(category(min = 1, chosen = arrayOf(steak to 1))) }
        // Steak is chosen in the parent's category, but Steak's own mandatory category is empty,
        // so the parent is unsatisfied. Adding Medium to that same nested category object
        // satisfies it without rebuilding anything.
        assertFalse(parent.areRequiredModifiersSatisfied)

        emptyRequired.selectedModifiers.add(ProductModifierSelected(modifier("Medium", 0.0), 1))
        assertTrue(parent.areRequiredModifiersSatisfied)

        val unchosen = ProductModifier().apply { modifierCategories = mutableListOf(category(min = 1)) }
        // A category with minSelects 1 and nothing chosen fails on its own.
        assertFalse(unchosen.areRequiredModifiersSatisfied)
    }

    @Test
    fun `slides sort by their number, with the final and unnumbered ones last`() {
        // The order comes from the "v2-display-slide" metadata value. "2" gives 2, while "final"
        // and a category lacking that entry both sort as Int.MAX_VALUE.
        fun slide(value: String) = ProductModifierCategory().apply { metaDataList = listOf(ProductMetaData("v2-display-slide", value)) }
        assertEquals(2, slide("2").getSlideOrder())
        assertEquals(Int.MAX_VALUE, slide("final").getSlideOrder())
        assertTrue(slide("final").isFinalSlide())
        assertEquals(Int.MAX_VALUE, ProductModifierCategory().getSlideOrder())
    }
}
