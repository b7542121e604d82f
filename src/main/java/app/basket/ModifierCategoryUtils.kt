/*
 * Extension functions on ProductModifierCategory read its metadata key/value pairs to decide how
 * the category is shown, such as its slide order, accordion or steak layouts and grid columns.
 * Other helpers read or change its selected modifiers. The label helpers turn the category's min
 * and max select rules into localized strings. The recursive helpers walk nested categories under
 * modifiers to clear selections and to restore selections from basket choices.
 */
package app.basket

import android.content.Context
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketChoice
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryViewItem

fun ProductModifierCategory.isDigitalKitchenCombo(): Boolean {
    // True only when a matching pair has the exact value "true". A null metadata list gives false.
    return metaDataList?.any { it.key == "v2-digital-kitchen-combo" && it.value == "true" } ?: false
}

fun ProductModifierCategory.isModifierAutofocus(): Boolean {
    return metaDataList?.any { it.key == "v2-modifier-autofocus" && it.value == "true" } ?: false
}

/**
 * Only the key has to be present and its value is ignored, so a slide value of "final" also
 * counts.
 */
fun ProductModifierCategory.hasDisplaySlide(): Boolean {
    return metaDataList?.any { it.key == "v2-display-slide" } ?: false
}

fun ProductModifierCategory.hasRouteSideToPreviousPage(): Boolean {
    return metaDataList?.any { it.key == "v2-route-side-to-previous-page" } ?: false
}

fun ProductModifierCategory.isModifierSelected(productModifier: ProductModifier): Boolean {
    return selectedModifiers.any { it.productModifier == productModifier }
}

fun ProductModifierCategory.hasNoImageOption(): Boolean {
    // Only the first modifier's metadata is checked, not the category's own metadata.
    return modifiers?.first()?.metaDataList?.any { it.key == "v2-display-option" && it.value == "option-no-image" } ?: false
}

fun ProductModifierCategory.getSlideOrder(): Int {
    // A missing key or a non-numeric value, such as "final", gives Int.MAX_VALUE, which puts the
    // category after every numbered slide. A value of "2" gives 2.
    return metaDataList?.firstOrNull { it.key == "v2-display-slide" }?.value?.toIntOrNull() ?: Int.MAX_VALUE
}

fun ProductModifierCategory.isFinalSlide(): Boolean {
    return metaDataList?.any { it.key == "v2-display-slide" && it.value == "final" } ?: false
}

fun ProductModifierCategory.isMaxSelectionReached(): Boolean {
    // The selected quantities must equal maxSelects exactly. A maxSelects of 0 never counts as
    // reached. With maxSelects 3 and quantities 1 and 2, the sum is 3, so this returns true.
    return maxSelects > 0 && selectedModifiers.sumOf { it.quantity } == maxSelects
}

fun ProductModifierCategory.isRequired(): Boolean {
    return isMandatory || minSelects > 0
}

fun ProductModifierCategory.getSelectedQuantity(productModifier: ProductModifier): Int {
    return selectedModifiers.find { it.productModifier == productModifier }?.quantity ?: 0
}

fun ProductModifierCategory.isDisplayedAsAccordion(): Boolean {
    return metaDataList?.any { it.key == "v2-display-modifier" && it.value == "accordion" } ?: false
}

fun ProductModifierCategory.displaysAsSteakSide(): Boolean {
    // Both pairs must be present: the sidekick display value and a final slide.
    return metaDataList?.any { it.key == "v2-display-modifier" && it.value == "modifier-sidekick" } ?: false
                && metaDataList?.any { it.key == "v2-display-slide" && it.value == "final" } ?: false
}

fun ProductModifierCategory.displaysAsSteakSize(): Boolean {
    return metaDataList?.any { it.key == "v2-display-modifier" && it.value == "modifier-steak-size" } ?: false
}

fun ProductModifierCategory.displaysAsSteakTemp(): Boolean {
    return metaDataList?.any { it.key == "v2-display-modifier" && it.value == "modifier-steak-temp" } ?: false
}

fun ProductModifierCategory.isAddToYourMeal(): Boolean {
    return metaDataList?.any { it.key == "v2-add-to-your-meal" && it.value == "true" } ?: false
}

fun ProductModifierCategory.hasAnalyticsUpsellView(): Boolean {
    return metaDataList?.any { it.key == "v2-analytics-upsell-view" } ?: false
}

fun ProductModifierCategory.getAnalyticsUpsellView(): String {
    // Returns an empty string when the key is absent.
    return metaDataList?.firstOrNull { it.key == "v2-analytics-upsell-view" }?.value ?: ""
}

fun ProductModifierCategory.getGridColumns(): Int {
    // When the key is missing or its value is not a number, this falls back to the number of
    // modifiers in the category.
    return metaDataList?.firstOrNull { it.key == "v2-display-modifier-grid-columns" }?.value?.toIntOrNull() ?: modifiers!!.count()
}

fun ProductModifierCategory.hasGridColumnsOption(): Boolean {
    return metaDataList?.any { it.key == "v2-display-modifier-grid-columns" } ?: false
}

fun ProductModifierCategory.isQuantityInputView(): Boolean {
    return metaDataList?.any { it.key == "quantity-choice-view" && it.value == "input" } ?: false
}

fun ProductModifierCategory.isGroupTop(): Boolean {
    return metaDataList?.any { it.key == "group-top" && it.value == "true" } ?: false
}

fun ProductModifierCategory.isUpdateSubstitute(): Boolean {
    return metaDataList?.any { it.key == "display" && it.value == "update-substitute" } ?: false
}

// Joins the items with ", ", optionally transforming each one first.
fun <T> Iterable<T>.joinWithComma(transform: ((T) -> CharSequence)? = null): String {
    return joinToString(", ", transform = transform)
}

fun ProductModifierCategory.getRequiredLabel(context: Context): String {
    // Uses the same rule as isRequired.
    val str = if (isMandatory || this.minSelects > 0) R.string.pdp_required else R.string.pdp_optional
    return context.getString(str)
}

fun ProductModifierCategory.getQuantitySelectionSubtext(context: Context): String {
    // Number of selections the category allows, used for the plural text.
    var quantity = if (this.maxSelects == 0 && this.minSelects == 0 && this.isRequired()) 1 else 0
    // With no min or max and not required, the limit comes from maxAggregateQuantity. If that is
    // 0, every modifier counts.
    if (this.maxSelects == 0 && this.minSelects == 0 && !this.isRequired()) {
        quantity = this.maxAggregateQuantity
        if (quantity == 0) {
            quantity = this.modifiers!!.count()
        }
    } else if (this.minSelects == 0 && this.maxSelects >= 1 && !this.isRequired()) {
        quantity = this.maxSelects
    } else if (this.minSelects >= 1 && this.maxSelects >= 1) {
        quantity = this.maxSelects
    }
    
    // A required category uses "choose" when the quantity is under 2 or equals minSelects. With
    // min 2 and max 2 the quantity is 2, which equals min, so it gives "choose". With min 1 and
    // max 3 the quantity is 3, which does not equal min, so it gives "choose up to" with a plural
    // count of 3.
    val string = if ((this.isRequired() && quantity < 2) || (this.isRequired() && quantity == this.minSelects)) {
        context.getString(R.string.choose)
    } else {
        // A category that is not covered by the test above and has only one modifier gets no
        // subtext at all.
        if (this.modifiers!!.count() == 1) {
            return ""
        }
        context.getString(R.string.choose_up_to)
    }
    return context.getString(
        R.string.pdp_quantity_selection_subtext_formatter,
        string,
        context.resources.getQuantityString(R.plurals.plural_choose_up_to_quantity, quantity, quantity)
    )
}

fun ProductModifierCategory.joinSelectedModifierNames(): String {
    return selectedModifiers.joinWithComma { it.productModifier.name }
}

fun ProductModifierCategory.getSelectionStatusText(context: Context): String {
    // Shows completed once anything is selected in a required category, even if minSelects is not
    // met yet.
    return if ((isMandatory || this.minSelects > 0) && selectedModifierCount > 0) {
        context.getString(R.string.pdp_completed)
    } else {
        getRequiredLabel(context)
    }
}

fun ProductModifierCategory.clearSelectionsRecursively() {
    // Only modifiers with children are visited. Each nested category is cleared and then walked in
    // turn, before the category's own list is cleared.
    modifiers.filter { it.hasChildren() }.forEach { modifier ->
        modifier.modifierCategories.forEach { nestedCategory ->
            nestedCategory.selectedModifiers.clear()
            nestedCategory.clearSelectionsRecursively()
        }
    }
    selectedModifiers.clear()
}

fun ProductModifierCategory.getModifierSelectedStates(): List<Boolean> {
    // Returns one flag per modifier, in the same order as the modifiers.
    return modifiers.map { isModifierSelected(it) }
}

fun Collection<ModifierCategoryViewItem>.joinViewItems(): String {
    // Each item's names and the items themselves are joined with the same ", ", so the item
    // boundaries cannot be told apart in the result.
    return joinWithComma { it.category.joinSelectedModifierNames() }
}

/**
 * What the category's selections add to one unit: each selected modifier's cost and the cost of
 * its own selections, times the quantity chosen.
 */
val ProductModifierCategory.selectedCost: Double
    get() = selectedModifiers.sumOf { selected ->
        selected.quantity * (selected.productModifier.cost +
            (selected.productModifier.modifierCategories ?: emptyList()).sumOf { it.selectedCost })
    }

/**
 * The names of the category's selections, each followed by the names chosen inside it (nested
 * categories, depth first).
 */
val ProductModifierCategory.allSelectedModifierStrings: List<String>
    get() = selectedModifiers.flatMap { selected ->
        listOf(selected.productModifier.name) +
            (selected.productModifier.modifierCategories ?: emptyList()).flatMap { it.allSelectedModifierStrings }
    }

/**
 * Selects the modifiers a basket line already holds (its choices, matched by option id), with their
 * quantities and the choices made inside them, so an edited line opens as it was added.
 */
fun ProductModifierCategory.selectBasketModifiers(choices: List<BasketChoice>?) {
    // Modifiers with no choice whose optionId equals their modifierId are skipped. Null choices
    // select nothing.
    modifiers.forEach { modifier ->
        val choice = choices?.firstOrNull { it.optionId == modifier.modifierId } ?: return@forEach
        updateSelectedModifier(modifier)
        // Passes the choice quantity less one, so a quantity of 3 passes 2. A quantity of 1 or
        // less makes no call.
        if (choice.quantity > 1) updateModifierQuantity(modifier, choice.quantity - 1)
        // The whole choices list is passed down, so nested categories match against the same list
        // by option id.
        modifier.modifierCategories?.forEach { it.selectBasketModifiers(choices) }
    }
}
