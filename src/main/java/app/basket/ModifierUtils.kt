/*
 * Derives display text, validation state and flags for product modifiers, mostly by looking up a
 * key in the modifier's metaDataList and falling back to an empty string, null or false when the
 * list or key is missing. Required-modifier validation walks nested categories recursively, going
 * deeper only into modifiers that have been selected. Each upsell key has both a has-check and a
 * value getter, and only the has-check tells an absent entry apart from one whose value is empty.
 */
package app.basket

import android.content.Context
import app.util.FormatUtils
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierSelected

/* ---------- Cross-cutting accessors ---------- */

private val ProductModifierSelected.selectedName: String
    get() = productModifier.name

/**
 * Picks one of four formats: no cost and no calories give an empty string, zero cost shows
 * calories only, empty calories show the cost only, and otherwise both appear. For example, cost
 * 1.5 with empty calories uses the cost-only format, with the cost passed through formatDecimal at
 * two decimals.
 */
fun ProductModifier.formatCaloriesAndCost(context: Context): String =
    when {
        cost == 0.0 && calories.isEmpty() -> ""
        cost == 0.0 -> String.format(context.getString(R.string.modifier_calories_text2), calories)
        calories.isEmpty() -> String.format(context.getString(R.string.modifier_cost_text2), FormatUtils.formatDecimal(cost, 2))
        else -> String.format(
            context.getString(R.string.modifier_cost_and_calories_text2),
            FormatUtils.formatDecimal(cost, 2),
            calories
        )
    }

/**
 * A category with selections passes only if every selected child is satisfied in turn, so the
 * check recurses down the tree. A category with no selections falls back to its own required
 * check. Null categories count as satisfied.
 */
val ProductModifier.areRequiredModifiersSatisfied: Boolean
    get() = modifierCategories?.all { category ->
        when {
            category.selectedModifierCount > 0 -> {
                // Check nested only if selected children exist
                category.selectedModifiers.all { it.productModifier.areRequiredModifiersSatisfied }
            }
            else -> category.areAllRequiredModifiersSelected()
        }
    } ?: true

/**
 * Null when the category list is null or empty.
 */
val ProductModifier.firstCategory: ProductModifierCategory?
    get() = modifierCategories?.takeIf { it.isNotEmpty() }?.firstOrNull()

/**
 * Zero or negative cost gives 8, and any positive cost gives 0.
 */
fun costPaddingDp(cost: Double): Int {
    return if (cost > 0) 0 else 8
}

val ProductModifier.upsellAddRemoveValue: String
    get() = metaDataList?.firstOrNull { it.key == "v2-analytics-upsell-add-remove" }?.value ?: ""

val ProductModifier.upsellClickValue: String
    get() = metaDataList?.firstOrNull { it.key == "v2-analytics-upsell-click" }?.value ?: ""

val ProductModifier.upsellViewValue: String
    get() = metaDataList?.firstOrNull { it.key == "v2-analytics-upsell-view" }?.value ?: ""

/**
 * Only the first modifier of the first category is compared, so a match anywhere later in the
 * lists does not count.
 */
val ProductModifier.isButterflyModifier: Boolean
    get() = modifierCategories?.firstOrNull()?.modifiers?.firstOrNull()?.name == "Butterfly"

fun ProductModifier.hasSelectedChildren() = hasChildren() && selectedModifiers.size > 0

/**
 * True when the modifier's own metadata holds a nested-checkbox value and it has categories, or
 * when any category's metadata holds that value. The second case does not need the modifier's own
 * metadata.
 */
val ProductModifier.hasNestedCheckboxOption: Boolean
    get() = (!metaDataList.isNullOrEmpty() && metaDataList.any { it.value == "nested-checkbox" } && !modifierCategories.isNullOrEmpty()) ||
            modifierCategories?.any { it.metaDataList?.any { it.value == "nested-checkbox" } ?: false } ?: false

val ProductModifier.displayNestedOption: Boolean
    get() = (!metaDataList.isNullOrEmpty() && metaDataList.any { it.key == "v2-display-nested-option" } && !modifierCategories.isNullOrEmpty()) ||
            modifierCategories?.any { it.metaDataList?.any { it.key == "v2-display-nested-option" } ?: false } ?: false

val ProductModifier.selectedModifierNames: String
    get() = selectedModifiers.joinToString(",") { it.selectedName }

val ProductModifier.loadedImageUrl: String?
    get() = metaDataList?.find { it.key == "v2-display-option-loaded-image" }?.value

/**
 * Takes the first selection of the first category where isUpdateSubstitute holds. Returns null if
 * no such category exists or if it has no selection.
 */
fun ProductModifier.getFirstSelectedChildModifier(): ProductModifier? {
    if (!hasSelectedChildren()) return null
    return modifierCategories.firstOrNull { it.isUpdateSubstitute() }?.selectedModifiers?.firstOrNull()?.productModifier
}

val ProductModifier.steakTempDescription: String
    get() = metaDataList?.find { it.key == "v2-display-option-steak-temp-description" }?.value ?: ""

val ProductModifier.steakLottieFile: String
    get() {
        // A missing or unrecognised temperature value falls back to the medium animation, the same
        // file as "steak-medium".
        return when (metaDataList?.find { it.key == "temp-lottie-file" }?.value) {
            "steak-rare" -> "steaksizzle_rare.json"
            "steak-medium-rare" -> "steaksizzle_mdrare.json"
            "steak-medium" -> "steaksizzle_medium.json"
            "steak-medium-well" -> "steaksizzle_mdwell.json"
            "steak-well" -> "steaksizzle_well.json"
            else -> "steaksizzle_medium.json" //Default File
        }
    }

val ProductModifier.steakTempName: String
    get() = metaDataList?.find { it.key == "v2-display-option-steak-temp-name" }?.value ?: ""

val ProductModifier.isModifierLoaded: Boolean
    get() = metaDataList?.find { it.key == "v2-display-option" && it.value == "modifier-loaded" } != null

val ProductModifier.isDisabled: Boolean
    get() = modifierAvailability.isDisabled

val ProductModifier.hasUpsellAddRemove: Boolean
    get() = metaDataList?.find { it.key == "v2-analytics-upsell-add-remove" } != null

val ProductModifier.hasUpsellClick: Boolean
    get() = metaDataList?.find { it.key == "v2-analytics-upsell-click" } != null

val ProductModifier.hasUpsellView: Boolean
    get() = metaDataList?.find { it.key == "v2-analytics-upsell-view" } != null
