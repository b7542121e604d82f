/*
 * Loads a product's modifier categories, groups them into slides keyed by slide order, and tracks
 * the user's choices until they are submitted to the basket. loadProduct must run first: it sets
 * the lateinit product, fetches and preselects categories, fills categoryItems through
 * applyCategories and builds the BasketItem selection. UI actions then go through applyChange and
 * setSelectedIndex, which rebuild slides and recompute the required-selection flag. Results reach
 * the screen through LiveData, posted from background coroutines with postValue. submitToCart adds
 * or replaces the basket line and logs analytics, while undoStack holds step names used only for
 * progress analytics.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsItem
import app.basket.BasketItem
import app.basket.BasketItemAction
import app.basket.ModifierChange
import app.basket.clearSelectionsRecursively
import app.basket.getAnalyticsUpsellView
import app.basket.getSlideOrder
import app.basket.upsellAddRemoveValue
import app.basket.isDisplayedAsAccordion
import app.basket.hasAnalyticsUpsellView
import app.basket.hasDisplaySlide
import app.basket.hasGridColumnsOption
import app.basket.hasNoImageOption
import app.basket.hasSelectedChildren
import app.basket.hasUpsellAddRemove
import app.basket.isAddToYourMeal
import app.basket.isDigitalKitchenCombo
import app.basket.isGroupTop
import app.basket.isModifierAutofocus
import app.basket.displaysAsSteakSize
import app.basket.displaysAsSteakTemp
import app.basket.joinWithComma
import app.basket.joinSelectedModifierNames
import app.basket.joinViewItems
import app.basket.allSelectedModifierStrings
import app.basket.selectBasketModifiers
import app.basket.selectedModifierNames
import app.model.CacheMode
import app.checkout.order.getOrderTimeType
import common.Resource
import logging.Logger
import app.data.BasketManager
import app.data.MenuManager
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.UpdateSelectedModifierOptions
import com.seltatix.app.common.android.AddListItemName
import com.seltatix.app.common.android.AddMethod
import com.seltatix.apps.stock.views.order.productV2.AccordionType
import com.seltatix.apps.stock.views.order.productV2.GenericTypeNoImage
import com.seltatix.apps.stock.views.order.productV2.GridType
import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryViewItem
import com.seltatix.apps.stock.views.order.productV2.SteakSelectorType
import com.seltatix.apps.stock.views.order.productV2.SteakTemperatureType
import com.seltatix.apps.stock.views.order.productV2.components.ReviewYourItemView.SlideItemsHolder as ReviewItem
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The menu manager is used only by loadProduct to fetch the product's modifier categories.
 */
class ProductModifierViewModel(private val productMenuService: MenuManager) : ViewModel() {
    /**
     * Stays null until loadProduct's fetch returns. setSelectedIndex does nothing while it is
     * null, and isCartEmpty treats null as a non-empty list.
     */
    private var categories: List<ProductModifierCategory>? = null

    /**
     * Assigned by loadProduct. Any member that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var product: Product
    var allowUpsell: Boolean = false
        private set
    /**
     * Set to true only when loadProduct receives a basket product. It makes submitToCart replace
     * the line instead of adding one, and makes upsell events report EDIT instead of ADD.
     */
    private var editMode = false
    /**
     * Slide-order key into categoryItems. Int.MAX_VALUE means there is no further slide, which is
     * what getNextCategoryKey returns past the last key.
     */
    private var selectedIndex: Int = 0
    /**
     * Lets updateReviewState fire its autofocus scroll at most once per loadProduct call.
     */
    private var upsellPrompted = false

    // Build out Menu - Categories
    private val visibleCategories = MutableLiveData<Map<String, ModifierCategoryViewItem>>()
    val visibleCategoriesLive: LiveData<Map<String, ModifierCategoryViewItem>> get() = visibleCategories

    /**
     * Maps slide order to a map from category name to view item. The inner maps come from
     * mutableMapOf, so values keep insertion order, which the autofocus index depends on. Items
     * under the key Int.MAX_VALUE become separate removable rows in buildReviewItems.
     */
    private val categoryItems =
        LinkedHashMap<Int, MutableMap<String, ModifierCategoryViewItem>>()

    // Track Selections
    private val allRequiredSelected = MutableLiveData(false)
    val allRequiredSelectedLive: LiveData<Boolean> = allRequiredSelected
    /**
     * Posted only by the remove callbacks that buildReviewItems attaches to rows, after they reset
     * a modifier.
     */
    private val modifierChangeEvent = MutableLiveData<Resource<Unit>>()
    val modifierChangeLive: LiveData<Resource<Unit>> get() = modifierChangeEvent

    //tracks scroll position of category items
    private val scrollToPositionEvent = MutableLiveData<Resource<Int>>()
    val scrollToPositionLive: LiveData<Resource<Int>> get() = scrollToPositionEvent


    // Add to Cart
    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading
    /**
     * Receives failures from loadProduct. Submit failures go to submitResult instead.
     */
    val submitError = MutableLiveData<Exception>()
    /**
     * Replaced in loadProduct once categories arrive. Until then quantity and totals come from an
     * empty BasketItem.
     */
    private var selection: BasketItem = BasketItem()
    private var listItemName: AddListItemName = AddListItemName.UNDEFINED
    private var addMethod: AddMethod = AddMethod.UNDEFINED
    private var parentCategoryName: String = ""

    // Tracks count of product
    private val quantityEvent = MutableLiveData<Int>()
    val quantityLive: LiveData<Int> get() = quantityEvent

    // Track Steps for Analytics
    private val undoStack = Stack<String>()

    // Result of submitting to the cart
    sealed class SubmitResult
    data class SubmitToCartSuccess(val productName: String, val quantity: Int) : SubmitResult()
    data class SubmitToCartError(val exception: Exception) : SubmitResult()

    private val submitResult = MutableLiveData<SubmitResult>()
    val submitResultLiveState: LiveData<SubmitResult> get() = submitResult

    /**
     * getSpecialInstructions reads this value back, and submitToCart sends an empty string when it
     * is null.
     */
    fun setRecipientNameFromNotes(notes: String?) {
        selection.recipientName = notes
    }

    /**
     * Reads the lateinit product, so it needs loadProduct to have run. The action follows
     * editMode.
     */
    fun trackUpsellEvent(
        eventName: String,
        upsellType: String,
        itemName: String,
        upsellPosition: AnalyticsEvents.UpsellPosition,
        price: Double? = null,
    ) {
        AnalyticsEvents.logUpsellEvent(
            eventName,
            upsellType,
            product.productName,
            upsellPosition,
            if (editMode) AnalyticsEvents.UpsellAction.EDIT else AnalyticsEvents.UpsellAction.ADD,
            itemName,
            price
        )
    }

    /**
     * Removes the newest step and logs it as progress. It does nothing on an empty stack.
     */
    fun undoLastStep() {
        undoStack.runIfNotEmpty { AnalyticsEvents.logItemModifierProgress(undoStack.pop()) }
    }

    /**
     * none returns true when no item on the slide both has this slide order and lacks a required
     * selection, so a missing slide also yields true through the elvis. Example: two items on
     * slide 2, one incomplete with slide order 2, gives false. The predicate logs every item it
     * checks, but stops at the first match.
     */
    fun updateReviewState(categoryIndex: Int) {
        val currentCategories = categoryItems[categoryIndex]
        val allRequiredSelectedForCategory = currentCategories?.values?.none {
            Logger.log("Review Your Items - ${it.category.allSelectedModifierStrings}")
            val allSelected = it.category.areAllRequiredModifiersSelected()
            it.category.getSlideOrder() == categoryIndex && !allSelected
        } ?: true

        // The autofocus scroll is considered only once the slide is complete and no earlier scroll
        // has been sent.
        if (allRequiredSelectedForCategory && !upsellPrompted) {
            // Scroll once to the first category that asks for focus
            val autofocusIndex = categoryItems[categoryIndex]?.values
                ?.indexOfFirst { it.category.isModifierAutofocus() } ?: -1
            if (autofocusIndex != -1) {
                upsellPrompted = true
                scrollToPositionEvent.postValue(Resource(autofocusIndex))
            }
        }

        // Posted on every call, so observers also see the flag turn back to false.
        allRequiredSelected.postValue(allRequiredSelectedForCategory)
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * Drops the current step, then logs the new top as the previous step. Example: ["0-a","3-ab"]
     * pops "3-ab" and logs "0-a". Each step is guarded, so an empty or one-entry stack logs
     * nothing.
     */
    fun popAndPeekStep() {
        undoStack.runIfNotEmpty { undoStack.pop() }
        undoStack.runIfNotEmpty { AnalyticsEvents.logPdpPreviousStep(undoStack.peek()) }
    }

    /**
     * Builds names such as id 3 with index 1 giving "3-ab", and Int.MAX_VALUE with index 0 giving
     * "final-a". A negative index leaves the letters empty, as in "3-".
     */
    fun pushStep(id: Int, index: Int) {
        val stepName = if (id == Int.MAX_VALUE) "final" else id.toString()

        // Letters "a", "b", "c"... up to the given index
        var sectionLetter = ""

        if (index >= 0) {
            for (i in 0..index) {
                sectionLetter += (97 + i).toChar()
            }
        }

        // Logs the step being left before the new one becomes the top.
        undoStack.runIfNotEmpty { AnalyticsEvents.logItemModifierProgress(undoStack.peek()) }
        undoStack.push("$stepName-$sectionLetter")
    }

    /**
     * Handles one UI change. Selected may rebuild slides and preselect nested defaults, Reset
     * removes the modifier, and UpdateQuantity sets an absolute count. Every path ends by
     * recomputing the current slide's review state.
     */
    fun applyChange(change: ModifierChange, doRemoveNested: Boolean = true, doSelectNested: Boolean = true) {
        when (val action = change.action) {
            is BasketItemAction.Selected -> {
                if (doRemoveNested) {
                    // Choosing a different modifier in a group-top category clears every
                    // non-group-top view item from all slides. The previous choice's child slides
                    // therefore vanish before the new modifier's children are added. Re-selecting
                    // the same modifier keeps them.
                    if (change.category.isGroupTop()) {
                        if (change.category.selectedModifiers.find { selectedModifier -> selectedModifier.productModifier == change.modifier } == null) {
                            categoryItems.forEach {categoryKey ->
                                val toRemove = categoryKey.value.entries.filter { quantities -> !quantities.value.category.isGroupTop() }.map { it.key }
                                toRemove.forEach { key ->
                                    categoryKey.value.remove(key)
                                }
                            }
                        }
                    }
                    // Runs for any category when doRemoveNested is set, adding the modifier's
                    // nested categories as slides.
                    addChildCategories(change.modifier)
                }

                // Nested defaults are applied only when a non-group-top modifier with children is
                // being newly chosen. This check reads the selection before selectModifier updates
                // it, so the order matters.
                if (doSelectNested &&
                    change.modifier.hasChildren() &&
                    !change.category.isGroupTop()
                    && !change.category.isSelected(change.modifier)
                ) {
                    change.modifier.modifierCategories.forEach {
                        it.selectDefaultModifiersTopDown()
                    }
                }

                selectModifier(change.category, change.modifier)
            }

            is BasketItemAction.Reset -> {
                removeModifier(change.category, change.modifier)
            }

            is BasketItemAction.UpdateQuantity -> {
                adjustModifierQuantity(change.category, change.modifier, action.quantity)
            }
            else -> {}
        }

        updateReviewState(selectedIndex)
    }

    /**
     * A null or empty list of nested categories leaves the slides unchanged.
     */
    private fun addChildCategories(modifier: ProductModifier) {
        modifier.modifierCategories.takeUnless { it.isNullOrEmpty() }?.let {
            applyCategories(it)
        }
    }

    private fun selectModifier(category: ProductModifierCategory, modifier: ProductModifier) {
        category.updateSelectedModifier(modifier, UpdateSelectedModifierOptions(!category.isGroupTop()))
    }

    private fun removeModifier(category: ProductModifierCategory, modifier: ProductModifier) {
        category.removeSelectedModifier(modifier, true)
    }

    /**
     * Turns the wanted total into the delta updateModifierQuantity takes. Example: wanted 3 with 1
     * already selected sends +2, and a modifier not yet selected sends the full 3.
     */
    private fun adjustModifierQuantity(category: ProductModifierCategory, modifier: ProductModifier, quantity: Int) {
        val selectedModifier = category.getSelectedModifierWithId(modifier.modifierId)
        category.updateModifierQuantity(modifier, quantity - (selectedModifier?.quantity ?: 0))
    }

    /**
     * Sets the slide, re-applies all categories, then posts that slide's items, or an empty map
     * when the key has none. It does nothing before categories load.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index

        categories?.let {
            applyCategories(it)
            categoryItems[selectedIndex]?.let {
                visibleCategories.postValue(it)
            } ?:run {
                visibleCategories.postValue(emptyMap())
            }
            updateReviewState(selectedIndex)
        }
    }

    /**
     * The event name comes from the category's current selection state. Called after applyChange,
     * it reports the result of the change, with "upsell_add" when now selected.
     */
    fun trackUpsellChange(change: ModifierChange){
        if(change.modifier.hasUpsellAddRemove && change.action is BasketItemAction.Selected){
            val eventName = if(change.category.isSelected(change.modifier))"upsell_add" else "upsell_remove"
            val value = change.modifier.upsellAddRemoveValue
            trackUpsellEvent(eventName,value,change.modifier.name,AnalyticsEvents.UpsellPosition.INITIAL,change.modifier.cost)
        }
    }

    /**
     * Runs on Dispatchers.Default. Edit mode replaces the existing basket line and logs only the
     * change in quantity, while add mode adds a new line and logs the full quantity. Both paths
     * pass every category's selected modifiers.
     */
    fun submitToCart() {
        // Ignores repeated taps while a submit or load is in progress.
        if (loadingLive.value == true) return
        loading.postValue(true)

        viewModelScope.launch(Dispatchers.Default) {
            try {
                if (editMode) {
                    // The basket service takes each category's chosen entries (with their
                    // quantities) and reads the nested choices from them itself.
                    BasketManager.getInstance().replaceProduct(
                        selection.basketProduct,
                        selection.quantity,
                        categories.orEmpty().flatMap { it.selectedModifiers },
                        selection.notes, selection.recipientName ?: ""
                    )

                    val qty = selection.quantity
                    // Example: a line of 2 edited to 5 gives diff 3 and logs an add, edited to 1
                    // gives -1 and logs a removal, and an unchanged quantity logs neither.
                    val diff = qty - (selection.basketProduct?.quantity ?: 0)
                    // A null basket throws here, and the catch below reports it as
                    // SubmitToCartError.
                    val basket = BasketManager.getInstance().basket!!

                    // The value is the per-unit price times the changed units. Example: a total of
                    // 15.0 for 3 with diff 2 gives 10.0 for 2 units.
                    val item = AnalyticsItem(
                        selection.product.productName, selection.product.productId,
                        parentCategoryName,
                        selection.getSelectedModifiers().joinToString { m -> m.name },
                        basket.store.storeNumber, selection.getLineTotal() / (selection.quantity) * abs(diff), abs(diff)
                    )
                    val coupon = basket.coupon?.couponCode
                    val couponDiscount = basket.couponDiscount
                    if (diff > 0) {
                        AnalyticsEvents.logAddToCart(
                            listOf(item),
                            basket.basketId, basket.store.storeNumber,
                            basket.deliveryMode, basket.getOrderTimeType(),
                            AddMethod.PDP, appVersion = AnalyticsEvents.AppVersion.V2,
                            coupon = coupon, discount = couponDiscount
                        )
                    } else {
                        if (diff < 0) {
                            AnalyticsEvents.logRemoveFromCart(
                                item,
                                handoffMode = basket.deliveryMode,
                                coupon = coupon,
                                discount = couponDiscount,
                                orderTime = basket.getOrderTimeType(),
                                basketId = basket.basketId
                            )
                        }
                    }
                } else {
                    val product = selection.product
                    // Products added from either cross-sell list are flagged as upsells before
                    // being added.
                    if ((listItemName == AddListItemName.CROSS_SELL_CAROUSEL) || (listItemName == AddListItemName.CROSS_SELL_MODAL))
                        product.setUpsell(true)
                    BasketManager.getInstance().addProductWithOptions(
                        product,
                        selection.quantity,
                        categories.orEmpty().flatMap { it.selectedModifiers },
                        selection.notes, selection.recipientName ?: ""
                    )
                    BasketManager.getInstance().basket?.let { basket ->
                        AnalyticsEvents.logAddToCart(
                            listOf(
                                AnalyticsItem(
                                    selection.product.productName, selection.product.productId,
                                    parentCategoryName,
                                    selection.getSelectedModifiers().joinToString { m -> m.name },
                                    basket.store.storeNumber, selection.getLineTotal(), selection.quantity
                                )
                            ),
                            basketId = basket.basketId,
                            storeId = basket.store.storeNumber,
                            handoffMode = basket.deliveryMode,
                            orderTime = basket.getOrderTimeType(),
                            addMethod = if (addMethod != AddMethod.UNDEFINED) addMethod else AddMethod.PDP,
                            listItemName = listItemName,
                            coupon = basket.coupon?.couponCode,
                            discount = basket.couponDiscount,
                            appVersion = AnalyticsEvents.AppVersion.V2
                        )
                    }
                }
                submitResult.postValue(SubmitToCartSuccess(product.productName, selection.quantity))
            } catch (ex: Exception) {
                // Clears loading on failure so the user can submit again.
                loading.postValue(false)
                submitResult.postValue(SubmitToCartError(ex))
            }
        }
    }

    /**
     * Posts only when the BasketItem reports that its quantity changed.
     */
    fun emitDecrementIfNeeded() {
        if (selection.decrementQuantity()) {
            quantityEvent.postValue(selection.quantity)
        }
    }

    /**
     * Same rule as emitDecrementIfNeeded, for increments.
     */
    fun emitQuantityIfNeeded() {
        if (selection.incrementQuantity()) {
            quantityEvent.postValue(selection.quantity)
        }
    }


    /**
     * Logs one "upsell_view" per category that has upsell-view data and a modifier list, naming
     * all its modifiers comma-joined.
     */
    fun trackReviewedUpsells(viewItemList: List<ModifierCategoryViewItem>){
        viewItemList.forEach {
            val category = it.category
            if(category.hasAnalyticsUpsellView() && category.modifiers != null){
                val value = category.modifiers!!.joinToString { modifier -> modifier.name }
                trackUpsellEvent("upsell_view",category.getAnalyticsUpsellView(), value, AnalyticsEvents.UpsellPosition.REVIEW)
            }
        }
    }

    /**
     * Returns the first category name on the next slide, falling back to the product name. It
     * returns null when there is no next slide.
     */
    fun getTitleKey(): String? {
        val next = getNextCategoryKey()
        return if (next != Int.MAX_VALUE) {
            val topModifier = categoryItems[next]?.values?.firstOrNull()
            topModifier?.category?.name ?: product.name
        } else null
    }

    /**
     * Builds the review summary. Each numbered slide becomes one row, every entry on the
     * Int.MAX_VALUE slide becomes its own removable row after them, and key 0 is guaranteed. Rows
     * with empty titles are dropped and the rest are renumbered consecutively.
     */
    fun buildReviewItems(): Map<Int, ReviewItem> {
        val sortedViewItems = categoryItems.toSortedMap()
        val groupedViewItems = sortedViewItems
            .filter { it.key != Int.MAX_VALUE }
            .toMap()


        val resultMap = mutableMapOf<Int,ReviewItem>()
        groupedViewItems.forEach { (key, viewItems) ->
            val parentCategory = viewItems.values.toList()
            // Slide 0 is titled with the product name. Other slides join their view items into the
            // title, and a child string equal to that title is filtered out.
            val defaultView = if(key != 0)parentCategory.joinViewItems() else product.name.orEmpty()
            val children = parentCategory.map {
                if(it.category.isGroupTop()) it.category.joinSelectedModifierNames()
                else it.category.allSelectedModifierStrings
                    .filter { modifierString -> modifierString != defaultView }.joinWithComma()
            }.filter { it.isNotEmpty() }.joinWithComma()

            resultMap[key] = ReviewItem(defaultView,children)
        }

        val extendedMap = resultMap.toMutableMap()

        // Handle category Items for Add to Your Meal
        val addToYourMealCategory = categoryItems[Int.MAX_VALUE]
        addToYourMealCategory?.values?.forEach {
            val category = it.category
            if(it.category.isAddToYourMeal()){
                val filterModifier = it.category.selectedModifiers.filter { item -> item.productModifier.hasSelectedChildren() }
                filterModifier.map {selectedModifier ->
                    val newKey = (extendedMap.keys.maxOrNull() ?: 0) + 1
                    val title = selectedModifier.productModifier.selectedModifierNames
                    val value = selectedModifier.productModifier.selectedModifiers.flatMap { itModifier->
                        itModifier.productModifier.modifierCategories?.flatMap { it.allSelectedModifierStrings } ?: emptyList()
                    }.joinWithComma()
                    // Resets this modifier through applyChange, then signals observers to refresh.
                    val onRemove = {
                        applyChange(ModifierChange(category, selectedModifier.productModifier, BasketItemAction.Reset))
                        modifierChangeEvent.postValue(Resource(Unit))
                    }

                    extendedMap.putIfAbsent(newKey,ReviewItem(title,value,onRemove))
                }

            }else {
                it.category.selectedModifiers.forEach { selectedModifier ->
                    val newKey = (extendedMap.keys.maxOrNull() ?: 0) + 1
                    val title = selectedModifier.productModifier.name
                    val value = selectedModifier.productModifier.selectedModifierNames
                    val onRemove = {
                        applyChange(ModifierChange(category, selectedModifier.productModifier, BasketItemAction.Reset))
                        modifierChangeEvent.postValue(Resource(Unit))
                    }

                    extendedMap.putIfAbsent(newKey,ReviewItem(title,value,onRemove))

                }
            }
        }
        // Handle product default if category does not have.
        if (!extendedMap.containsKey(0)) {
            extendedMap[0] = ReviewItem(product.name.orEmpty(), "")
        }

        // Remove any extendedMap with empty title
        val filteredMap = extendedMap.filterValues { it.title.isNotEmpty() }
        // Renumbers from the smallest key of extendedMap, which still includes dropped rows.
        // Example: {0:A, 2:"", 5:B} becomes {0:A, 1:B}.
        val finalSortedMap = filteredMap.entries.sortedBy { it.key }.mapIndexed { index, entry ->
            (extendedMap.keys.min() + index) to entry.value
        }.toMap(LinkedHashMap())

        return finalSortedMap
    }

    /**
     * Null when no slide exists, which loadProduct treats as nothing left to select.
     */
    fun getMinCategoryKey(): Int? {
        return categoryItems.keys.distinct().minOrNull()
    }

    /**
     * Example: keys {0,2,5} with selectedIndex 2 give 5, and with 5 give Int.MAX_VALUE.
     */
    fun getNextCategoryKey(): Int {
        val categoryKeys = categoryItems.keys.distinct().sorted()
        val nextCategoryIndex = categoryKeys.firstOrNull { it > selectedIndex }
        return nextCategoryIndex ?: Int.MAX_VALUE
    }

    /**
     * Falls back to the product name when the slide is missing or empty.
     */
    fun getCurrentTitle(): String {
        val currentViewItem = categoryItems[selectedIndex]
        return currentViewItem?.values?.firstOrNull()?.category?.name ?: product.name.orEmpty()
    }

    /**
     * Each calorie value is truncated by toInt before summing, so 250.7 counts as 250 and a null
     * counts as 0.
     */
    fun getTotalCalories(): String {
        var calories = product.baseCalories?.toInt() ?: 0
        selection.getSelectedModifiers().forEach {
            calories += it.baseCalories?.toInt() ?: 0
        }
        return "$calories"
    }

    fun getTotalPrice(): Double {
        return selection.getLineTotal()
    }

    fun getSpecialInstructions(): String? {
        return selection.recipientName
    }

    /**
     * Null when there is no basket or store.
     */
    fun getDisclaimers(): List<Disclaimer>? {
        return BasketManager.getInstance().basket?.store?.disclaimers?.let { it }
    }

    fun getSelectionState(): BasketItem {
        return selection
    }

    /**
     * True when the loaded category list is empty or no slide remains. A null list counts as size
     * 1, so it does not trigger this.
     */
    fun isCartEmpty(): Boolean {
        return (categories?.size ?: 1) == 0 || selectedIndex == Int.MAX_VALUE
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    fun createViewItems(categories: List<ProductModifierCategory>): List<ModifierCategoryViewItem> {
        return categories.map { createViewItem(it) }
    }

    /**
     * Checks run in order and the first match wins, so a category that is both steak size and
     * accordion shows as a steak selector. Categories matching none fall back to
     * GenericTypeNoImage.
     */
    private fun createViewItem(category: ProductModifierCategory): ModifierCategoryViewItem {
        return when {
            category.displaysAsSteakSize() -> SteakSelectorType(category)
            category.displaysAsSteakTemp() -> SteakTemperatureType(category)
            category.isDisplayedAsAccordion() -> AccordionType(category)
            category.hasNoImageOption() -> GenericTypeNoImage(category)
            category.hasGridColumnsOption() -> GridType(category)
            else -> GenericTypeNoImage(category)
        }
    }

    /**
     * Adds view items for every category that has a display slide, grouped by slide order. When
     * anything was added or replaced, it moves selectedIndex to an existing slide and republishes
     * the current slide and its review state.
     */
    private fun applyCategories(productModifierCategories: List<ProductModifierCategory>){
        var hasChanged = false

        productModifierCategories.filter { item-> item.hasDisplaySlide() }.forEach { category ->
            val viewItems = categoryItems.getOrPut(category.getSlideOrder()) {
                mutableMapOf()
            }
            // Replaces the view item unless it already shows this category
            val putViewItem: (ProductModifierCategory) -> Unit = { productModifierCategory ->
                if (viewItems[productModifierCategory.name]?.category != productModifierCategory) {
                    viewItems[productModifierCategory.name] = createViewItem(productModifierCategory)
                    hasChanged = true
                }
            }

            // A digital kitchen combo is not shown itself. The nested categories of its selected
            // modifiers go onto its slide instead, with defaults selected first when it has no
            // selection.
            if (category.isDigitalKitchenCombo()) {
                if (category.selectedModifiers.isEmpty()) {
                    category.selectDefaultModifiersTopDown()
                }
                category.selectedModifiers.forEach { selectedModifier ->
                    selectedModifier.productModifier.modifierCategories.forEach { compCategory ->
                        putViewItem(compCategory)
                    }
                }
            } else {
                putViewItem(category)
            }
        }

        if (hasChanged) {
            // A current index with no slide moves to the next higher key, or to Int.MAX_VALUE.
            if (!categoryItems.keys.contains(selectedIndex)) {
                selectedIndex = getNextCategoryKey()
            }
            categoryItems[selectedIndex]?.let {
                visibleCategories.postValue(it)
            }
            updateReviewState(selectedIndex)
        }
    }

    /**
     * Guards peek and pop, which throw EmptyStackException on an empty Stack.
     */
    private fun Stack<String>.runIfNotEmpty(block: () -> Unit) {
        if (!isEmpty()) {
            block()
        }
    }

    /**
     * Fetches the categories on Dispatchers.Default, clears their old selections, then applies the
     * basket's choices in edit mode or default choices otherwise. It builds slides, opens the
     * lowest slide and creates the selection. Errors go to submitError, and loading is cleared in
     * every case.
     */
    fun loadProduct(
        product: Product,
        allowUpsell: Boolean,
        listItemName: AddListItemName,
        parentCategoryName: String,
        basketProduct: BasketProduct?, addMethod: AddMethod,
    ) {
        this.product = product
        this.allowUpsell = allowUpsell
        this.parentCategoryName = parentCategoryName
        this.listItemName = listItemName
        this.addMethod = addMethod
        // Resets the one-time autofocus scroll for the new product.
        upsellPrompted = false

        // Seeds the analytics step before the fetch starts, so step tracking works while loading.
        undoStack.push("0-a")
        viewModelScope.launch(Dispatchers.Default) {
            loading.postValue(true)
            try {
                @Suppress("UNCHECKED_CAST")
                categories = productMenuService.getProductModifiers(
                    product,
                    CacheMode.CachedData, true
                ) as List<ProductModifierCategory>?
                categories?.let { _categories ->
                    _categories.forEach { item ->
                        item.clearSelectionsRecursively()
                    }

                    if (basketProduct != null) {
                        _categories.forEach { item ->
                            item.selectBasketModifiers(basketProduct.choices)
                        }
                        editMode = true
                    } else {
                        _categories.forEach {
                            it.selectDefaultModifiersTopDown()
                        }
                    }

                    applyCategories(_categories)
                    // With no slides there is nothing to choose, so the required-selection flag is
                    // set to true directly.
                    getMinCategoryKey()?.let { minIndex ->
                        setSelectedIndex(minIndex)
                    } ?: run {
                        allRequiredSelected.postValue(true)
                    }
                    // Built after setSelectedIndex, so calls made in between still see the
                    // previous selection.
                    selection = BasketItem(product, basketProduct, _categories)
                }
                // Posted even when no categories were returned, using the existing selection's
                // quantity.
                quantityEvent.postValue(selection.quantity)
            } catch (ex: Exception) {
                submitError.postValue(ex)
            } finally {
                loading.postValue(false)
            }
        }
    }

}
