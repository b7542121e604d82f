/*
 * Drives a multi-page product customisation screen: loadProduct fetches the product's modifier
 * categories, applies basket choices or defaults, and files view items for the displayable
 * categories by page number, with Int.MAX_VALUE as the final page. User edits arrive through
 * applyChange, which updates category selections, may add or prune view items, and re-runs
 * validatePage, whose result and scroll requests reach the screen through LiveData. Page moves go
 * through setCurrentPage, and a stack of view names mirrors them for BasketUpdater tracking.
 * submitToCart adds or edits the product through CheckoutService on the IO dispatcher and then
 * logs the basket change, while buildReviewItems summarises each page for the review step. Until
 * loadProduct's fetch returns, categories is null and selection is the no-argument
 * ProductSelection.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.SelectionRule
import com.seltatix.app.common.android.AddListItemName
import com.seltatix.apps.stock.views.order.productV2.AccordionType
import com.seltatix.apps.stock.views.order.productV2.GenericTypeNoImage
import com.seltatix.apps.stock.views.order.productV2.GridType
import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryViewItem
import com.seltatix.apps.stock.views.order.productV2.SteakSelectorType
import com.seltatix.apps.stock.views.order.productV2.SteakTemperatureType
import com.seltatix.apps.stock.views.order.productV2.components.ReviewYourItemView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.LinkedHashMap
import java.util.Stack
import java.util.TreeMap

import kotlin.math.abs

import ke.BasketDiscountHelper

import common.Resource

import kd.OrderDataSource

import od.CheckoutService
import od.ProductMenuService

import qf.ProductSelection

import rf.Action
import rf.ModifierChange

import logging.Logger

import uf.categoryTitle
import uf.hasNestedChoices
import uf.hasUpsellChild
import uf.isAccordion
import uf.isDisplayable
import uf.isGenericNoImage
import uf.isGrid
import uf.isIncomplete
import uf.isNestedSelectionGroup
import uf.isSingleChoice
import uf.isSteakSelector
import uf.isSteakTemperature
import uf.isUpsellModifier
import uf.isUpsellView
import uf.labelOf
import uf.makeString
import uf.page
import uf.resetLinkedSelections
import uf.selectionSummary
import uf.upsellName
import uf.upsellType

import xd.BasketItemUpdate
import xd.BasketUpdater

class ProductBuilderViewModel(
    private val productMenuService: ProductMenuService
) : ViewModel() {

    /**
     * Set by loadProduct; any member that reads it (names, calories, tracking, review) throws if
     * used earlier, because it is lateinit.
     */
    lateinit var product: Product

    /**
     * Copied in by loadProduct and read back through sendToBasketOnAddEnabled.
     */
    private var sendToBasketOnAdd = false
    /**
     * Becomes true only when loadProduct receives a basket product; it switches submitToCart to
     * the edit path and upsell events to EDIT mode.
     */
    private var editMode = false

    /**
     * Page whose view items are shown; Int.MAX_VALUE stands for the final page, which
     * nextPageNumber returns when no higher page exists.
     */
    private var currentPage: Int = 0
    /**
     * Null until loadProduct's fetch returns; setCurrentPage does nothing while it is null, and
     * hasNoCategories reports false.
     */
    private var categories: List<ProductModifierCategory>? = null
    /**
     * Limits automatic scrolling to one scroll event per loadProduct call: validatePage sets it
     * and only loadProduct clears it.
     */
    private var scrollRequested: Boolean = false

    /**
     * Holds only the current page's view items, keyed by category name; updateCategories and
     * setCurrentPage post into it.
     */
    private var mutableCategoryMap = MutableLiveData<Map<String, ModifierCategoryViewItem>>()
    val categoryMap: LiveData<Map<String, ModifierCategoryViewItem>> = mutableCategoryMap
    /**
     * Maps a page number to its view items keyed by category name, in insertion order. Categories
     * nested under a selected modifier are filed under their parent category's page.
     */
    private val uiCategoriesByPage = mutableMapOf<Int, MutableMap<String, ModifierCategoryViewItem>>()

    val isEditMode: Boolean get() = editMode
    val sendToBasketOnAddEnabled: Boolean get() = sendToBasketOnAdd

    /**
     * Carries the outcome of validatePage rather than load progress: true when the validated page
     * has no category missing required selections.
     */
    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Posted by the uncheck actions of review items after they deselect a modifier.
     */
    private val mutableDismissEvent = MutableLiveData<Resource<Unit>>()
    val dismissEvent: LiveData<Resource<Unit>> = mutableDismissEvent

    /**
     * Carries the index, within the page's view item map, of the first incomplete category.
     */
    private val mutableScrollEvent = MutableLiveData<Resource<Int>>()
    val scrollEvent: LiveData<Resource<Int>> = mutableScrollEvent

    /**
     * True while loadProduct fetches or submitToCart runs; a submitToCart call made while it is
     * true returns at once.
     */
    private val mutableSubmitting = MutableLiveData<Boolean>()
    val submitting: LiveData<Boolean> = mutableSubmitting

    /**
     * Receives exceptions thrown while loadProduct loads categories; submit failures go to
     * submitState instead.
     */
    val error = MutableLiveData<Exception>()


    /**
     * Replaced by one built from the product, basket product and loaded categories once
     * loadProduct's fetch succeeds.
     */
    private var selection = ProductSelection()

    val productSelection: ProductSelection
        get() = selection

    val currentPageNumber: Int
        get() = currentPage

    /**
     * Smallest page holding a view item map, or null before any displayable category has been
     * filed.
     */
    val minPageNumber: Int?
        get() = uiCategoriesByPage.keys.distinct().minOrNull()

    /**
     * Smallest filed page above currentPage, or Int.MAX_VALUE when none; with pages 0, 2 and 5 and
     * currentPage 2 this gives 5, and from 5 it gives Int.MAX_VALUE.
     */
    val nextPageNumber: Int
        get() = uiCategoriesByPage.keys.distinct().sorted().firstOrNull { it > currentPage } ?: Int.MAX_VALUE

    /**
     * Names the first category of the next page, falls back to the product name when that page has
     * no items, and is null when there is no next page.
     */
    val currentCategoryName: String?
        get() = nextPageNumber.takeIf { it != Int.MAX_VALUE }
            ?.let { firstCategoryName(it) ?: product.name }

    val currentPageName: String
        get() = firstCategoryName(currentPage) ?: product.name

    /**
     * The page maps come from mutableMapOf and keep insertion order, so this is the first category
     * filed on that page.
     */
    private fun firstCategoryName(page: Int) = uiCategoriesByPage[page]?.values?.firstOrNull()?.category?.name

    /**
     * Adds the product's base calories to the base calories of each selected modifier, each
     * truncated by toInt and missing values counted as 0; 250.0 with modifiers at 30.0 and 120.0
     * gives "400".
     */
    val totalCalories: String
        get() = ((product.baseCalories?.toInt() ?: 0) +
                selection.selectedModifiers().sumBy { it.productModifier.baseCalories?.toInt() ?: 0 })
            .toString()

    val totalPrice: Double
        get() = selection.totalPrice()

    val note: String?
        get() = selection.note()

    /**
     * Null when there is no current basket or its store has no disclaimers.
     */
    val disclaimers: List<Disclaimer>?
        get() = CheckoutService.current().currentBasket()?.store?.disclaimers

    fun setNote(value: String?) {
        selection.note = value
    }

    // region Select Page Helpers

    private fun applyModifierQuantity(category: ProductModifierCategory, modifier: ProductModifier, newQuantity: Int) {
        // Turns the target into a delta: a modifier at quantity 2 set to 5 passes +3, and one not
        // yet selected passes the full new quantity.
        val modifierQuantity = category.getSelectedModifierWithId(modifier.modifierId)?.quantity ?: 0
        category.updateModifierQuantity(modifier, newQuantity - modifierQuantity)
    }

    private fun deselectModifier(category: ProductModifierCategory, selected: ProductModifier) {
        category.removeSelectedModifier(selected, true)
    }

    private fun selectModifier(category: ProductModifierCategory, modifier: ProductModifier) {
        // The flag is the negation of isSingleChoice, so it is true for multi-choice categories.
        val rule = SelectionRule(!isSingleChoice(category))
        category.updateSelectedModifier(modifier, rule)
    }

    // endregion Slide Helpers

    // region ViewModel Helpers
    private fun createViewItem(category: ProductModifierCategory): ModifierCategoryViewItem = when {
        // The first matching check wins, so a category passing several checks gets the earliest
        // type listed; anything unmatched falls back to GenericTypeNoImage.
        isSteakSelector(category) -> SteakSelectorType(category)
        isSteakTemperature(category) -> SteakTemperatureType(category)
        isAccordion(category) -> AccordionType(category)
        isGenericNoImage(category) -> GenericTypeNoImage(category)
        isGrid(category) -> GridType(category)
        else -> GenericTypeNoImage(category)
    }

    /**
     * Runs the action only when the stack has entries.
     */
    private fun runIfNotEmpty(stack: Stack<String>, action: () -> Unit) {
        if (stack.isNotEmpty()) action()
    }

    private fun updateCategories(categories: List<ProductModifierCategory>) {
        // Set by updateBack so the page is re-posted and validated only when at least one view
        // item was added or replaced.
        var changed = false
        categories.filter { isDisplayable(it) }.forEach { category ->
            val page = category.page
            // The page map is created even if nothing is put in it, so the page still counts for
            // nextPageNumber and minPageNumber.
            val map = uiCategoriesByPage.getOrPut(page) { mutableMapOf<String, ModifierCategoryViewItem>() }

            /**
             * adds or replaces the view item of a category when it is not shown yet
             */
            val updateBack : (ProductModifierCategory) -> Unit = {
                val current = map[it.name]?.category
                if (current != it) {
                    // Items are keyed by category name, so two categories with the same name share
                    // one slot and the later one wins.
                    map[it.name] = createViewItem(it)
                    changed = true
                }
            }

            // A category with nested choices gets no item of its own; the categories under each of
            // its selected modifiers are shown in its place, on its page.
            if (category.hasNestedChoices) {
                if (category.selectedModifiers.isEmpty()) {
                    // Defaults are selected first so that an untouched parent still yields nested
                    // categories to display.
                    category.selectDefaultModifiersTopDown()
                }

                category.selectedModifiers.forEach { selected ->
                    selected.productModifier.modifierCategories.forEach { updateBack(it) }
                }
            } else {
                updateBack(category)
            }
        }

        if (changed) {
            // If the current page was never filed, the view moves to the next filed page above it,
            // or to Int.MAX_VALUE when there is none.
            if (currentPage !in uiCategoriesByPage.keys) {
                currentPage = nextPageNumber
            }

            uiCategoriesByPage[currentPage]?.let {
                // postValue is used because this also runs on the IO dispatcher from loadProduct.
                mutableCategoryMap.postValue(it)
            }

            validatePage(currentPage)
        }
    }

    private fun addNestedCategories(modifier: ProductModifier) {
        // A null or empty nested list leaves the page maps untouched.
        modifier.modifierCategories?.takeIf { it.isNotEmpty() }?.let { updateCategories(it) }
    }

    // endregion ViewModel Helpers
    fun trackUpsell(
        eventName: String,
        upsellType: String,
        itemName: String,
        upsellPosition: BasketUpdater.UpsellPosition,
        value: Double? = null
    ) {
        // The mode follows editMode, so events sent after loading a basket product are reported as
        // EDIT.
        BasketUpdater.logUpsell(
            eventName = eventName,
            upsellType = upsellType,
            parentProductName = product.productName,
            upsellPosition = upsellPosition,
            upsellMode = if (editMode) BasketUpdater.UpsellMode.EDIT else BasketUpdater.UpsellMode.ADD,
            itemName = itemName,
            value = value
        )
    }


    /**
     * Holds view names of the form "<page>-<tabs>", such as "2-ab" or "final-a"; BasketUpdater is
     * told to remove or add entries as the top changes.
     */
    private val navigationStack = Stack<String>()

    fun navigateBack() {
        // Pops the top view and removes it from tracking; unlike navigateUp, the view below is not
        // re-added.
        runIfNotEmpty(navigationStack) {
            BasketUpdater.removeTracked(navigationStack.pop())
        }
    }

    fun navigateUp() {
        // The second block re-checks emptiness because the pop may have emptied the stack, then
        // re-adds the newly exposed view to tracking.
        runIfNotEmpty(navigationStack) { navigationStack.pop() }
        runIfNotEmpty(navigationStack) { BasketUpdater.addTracked(navigationStack.peek()) }
    }

    fun pushPage(page: Int, nestingLevel: Int) {
        val viewName = when (page) {
            Int.MAX_VALUE -> "final"
            else -> page.toString()
        }

        // one letter per nesting level, starting at 'a'
        val tabName = (0..nestingLevel).fold("") { current, tab ->
            current + ('a' + tab).toString()
        }

        runIfNotEmpty(navigationStack) {
            BasketUpdater.removeTracked(navigationStack.peek())
        }
        // The previous top is untracked before this push; page 3 at nesting level 1 pushes "3-ab".
        navigationStack.push("$viewName-$tabName")
    }

    /**
     * Applies a change from a specific modifier within a category
     * Making the assumption that it is already created
     */
    fun applyChange(change: ModifierChange, addToSlide: Boolean = true, selectNestedDefaults: Boolean = true) {
        // The current page is validated after every action, including deselects and quantity
        // changes.
        when (val action = change.action) {
            Action.Deselect -> deselectModifier(change.category, change.modifier)
            is Action.Select -> {
                if (addToSlide) {
                    // Switching a single-choice category to a modifier not yet selected drops the
                    // items of every multi-choice category on every page, not just those under the
                    // old choice; later updateCategories calls file them again.
                    if (isSingleChoice(change.category)
                        && change.category.selectedModifiers.none { it.productModifier == change.modifier }) {
                        // clean up the unused category if the new selected one is different
                        uiCategoriesByPage.forEach { entry ->
                            val iterator = entry.value.entries.iterator()
                            // Iterator removal lets entries be deleted while the map is being
                            // walked.
                            while (iterator.hasNext()) {
                                if (!isSingleChoice(iterator.next().value.category)) {
                                    iterator.remove()
                                }
                            }
                        }
                    }

                    // Runs before the modifier itself is selected, filing the modifier's own
                    // nested categories.
                    addNestedCategories(change.modifier)
                }

                // Defaults are pre-selected only for multi-choice parents whose modifier is not
                // yet selected, so nested choices of an already selected modifier are not reset
                // here.
                if (selectNestedDefaults && change.modifier.hasChildren()
                    && !isSingleChoice(change.category)
                    && !change.category.isSelected(change.modifier)) {
                    change.modifier.modifierCategories.forEach {
                        it.selectDefaultModifiersTopDown()
                    }
                }

                selectModifier(change.category, change.modifier)
            }
            is Action.Quantity -> {
                applyModifierQuantity(change.category, change.modifier, action.quantity)
            }
        }

        validatePage(currentPage)
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        // Nothing happens before loadProduct has stored categories; afterwards the page maps are
        // refreshed first so items for the new page exist.
        categories?.let {
            updateCategories(it)

            uiCategoriesByPage[currentPage]?.let {
                mutableCategoryMap.postValue(it)
            } ?: run {
                // An empty map is posted for a page without items, replacing the previous page's
                // items.
                mutableCategoryMap.postValue(emptyMap())
            }

            validatePage(page)
        }
    }

    fun trackChangeUpsell(change: ModifierChange) {
        // Only selects of upsell modifiers are tracked; deselects and quantity changes are
        // ignored.
        if (change.modifier.isUpsellModifier && change.action is Action.Select) {
            val action = when {
                // The event name comes from the selection at call time, so calling this after
                // applyChange reports whether the select left the modifier on or off.
                change.category.isSelected(change.modifier) -> "upsell_add"
                else -> "upsell_remove"
            }

            val type = change.modifier.upsellType
            val name = change.modifier.name
            val value = change.modifier.cost

            trackUpsell(
                action,
                type,
                name,
                BasketUpdater.UpsellPosition.INITIAL,
                value
            )
        }
    }

    fun submitToCart() {
        if (submitting.value == true) return

        mutableSubmitting.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (isEditMode) {
                    CheckoutService.current().editProduct(
                        selection.basketProduct(),
                        selection.itemCount(),
                        selection.selectedModifiers(),
                        selection.productKey(),
                        selection.note() ?: ""
                    )

                    val quantity = selection.itemCount()
                    val currentQuantity = selection.basketProduct()?.quantity ?: 0
                    // Tracking reports only the change in quantity: editing from 1 to 3 items with
                    // a total of 30.0 gives a diff of 2 and a price of 30.0 / 3 * 2 = 20.0.
                    val quantityDiff = quantity - currentQuantity
                    val basket = CheckoutService.current().currentBasket()

                    val update = BasketItemUpdate(
                        productName = selection.menuProduct().productName,
                        productId = selection.menuProduct().productId,
                        categoryId = parentCategoryName,
                        events = selection.selectedModifiers().joinToString { it.productModifier.name },
                        storeNumber = basket.store.storeNumber,
                        price = selection.totalPrice()/quantity * abs(quantityDiff),
                        quantity = abs(quantityDiff)
                    )

                    val couponCode = basket.coupon?.couponCode
                    val couponDiscount = basket.couponDiscount

                    // A positive diff is logged as an add, a negative one as a removal of
                    // abs(diff) items, and an unchanged quantity logs nothing.
                    when {
                        quantityDiff > 0 -> BasketUpdater.updateBasket(
                            products = listOf(update),
                            basketId = basket.basketId,
                            storeId = basket.store.storeNumber,
                            deliveryType = basket.deliveryMode,
                            discount = BasketDiscountHelper.discountOf(basket),
                            source = BasketUpdater.Source.PDP,
                            couponCode = couponCode,
                            couponDiscount = couponDiscount,
                            version = BasketUpdater.Version.V2
                        )
                        quantityDiff < 0 -> BasketUpdater.removeBasketItem(
                            product = update,
                            couponCode = couponCode,
                            couponDiscount = couponDiscount,
                            deliveryType = basket.deliveryMode,
                            discount = BasketDiscountHelper.discountOf(basket),
                            basketId = basket.basketId
                        )
                    }

                } else {
                    val product = selection.menuProduct()
                    // Products opened from either cross-sell list are flagged as upsells before
                    // they are added.
                    if (listItemName == AddListItemName.CROSS_SELL_CAROUSEL || listItemName == AddListItemName.CROSS_SELL_MODAL) {
                        product.setUpsell(true)
                    }

                    CheckoutService.current().addProduct(
                        product,
                        selection.itemCount(),
                        selection.selectedModifiers(),
                        selection.productKey(), selection.note() ?: ""
                    )

                    // The add is logged for the full item count and total price, and only when a
                    // current basket exists after the add.
                    CheckoutService.current().currentBasket()?.let { basket ->
                        val update = BasketItemUpdate(
                            productName = selection.menuProduct().productName,
                            productId = selection.menuProduct().productId,
                            categoryId = parentCategoryName,
                            events = selection.selectedModifiers().joinToString { it.productModifier.name },
                            storeNumber = basket.store.storeNumber,
                            price = selection.totalPrice(),
                            quantity = selection.itemCount()
                        )

                        val products = listOf(update)
                        val couponCode = basket.coupon?.couponCode
                        val couponDiscount = basket.couponDiscount

                        BasketUpdater.updateBasket(
                            products = products,
                            basketId = basket.basketId,
                            storeId = basket.store.storeNumber,
                            deliveryType = basket.deliveryMode,
                            discount = BasketDiscountHelper.discountOf(basket),
                            source = BasketUpdater.Source.PDP,
                            couponCode = couponCode,
                            couponDiscount = couponDiscount,
                            version = BasketUpdater.Version.V2,
                            listItemName = listItemName
                        )
                    }
                }

                // Posted for both paths; product here is the view model's property, since the
                // local value in the add branch is out of scope.
                mutableSubmitState.postValue(
                    SubmitToCartSuccess(product.productName, selection.itemCount())
                )
            } catch (e: Exception) {
                // Exceptions from CheckoutService and from the tracking calls both end here and
                // reach observers through submitState.
                mutableSubmitting.postValue(false)
                mutableSubmitState.postValue(
                    SubmitToCartError(e)
                )
            }
        }
    }

    /**
     * Outcome of submitToCart, observed through submitState.
     */
    sealed class SubmitState
    data class SubmitToCartSuccess(val productName: String, val quantity: Int): SubmitState()
    data class SubmitToCartError(val exception: Exception): SubmitState()

    private val mutableItemCount = MutableLiveData<Int>()
    val itemCount: LiveData<Int> = mutableItemCount

    private var mutableSubmitState = MutableLiveData<SubmitState>()
    val submitState: LiveData<SubmitState>
        get() = mutableSubmitState

    /**
     * Posts only when ProductSelection reports a changed item count through isItemCountChanged.
     */
    fun syncItemCount() {
        // make sure we do not over update the item count
        if (selection.isItemCountChanged()) {
            mutableItemCount.postValue(selection.itemCount())
        }
    }

    /**
     * Same as syncItemCount but gated by hasItemCountUpdate instead.
     */
    fun refreshItemCount() {
        if (selection.hasItemCountUpdate()) {
            mutableItemCount.postValue(selection.itemCount())
        }
    }

    fun hasNoCategories(): Boolean {
        // Null categories, as before loading ends, give false; an empty loaded list or the final
        // page gives true.
        return (categories?.size == 0 || currentPage == Int.MAX_VALUE)
    }

    /**
     * Set by loadProduct and sent as categoryId in every basket tracking update.
     */
    private var parentCategoryName = ""
    /**
     * Set by loadProduct; decides the cross-sell upsell flag and is passed to updateBasket on
     * adds.
     */
    private var listItemName = AddListItemName.UNDEFINED

    fun trackUpsellViews(viewItemList: List<ModifierCategoryViewItem>) {
        viewItemList.forEach { viewItem ->
            val category = viewItem.category

            // Each upsell-view category logs one "upsell_view" event naming all its modifiers
            // joined by ", ", such as "Fries, Drink"; null modifiers log nothing.
            if (category.isUpsellView) {
                category.modifiers?.joinToString { it.name }?.let {
                    val categoryName = category.upsellName

                    trackUpsell(
                        "upsell_view",
                        categoryName,
                        it,
                        BasketUpdater.UpsellPosition.REVIEW
                    )
                }
            }
        }
    }

    fun createViewItems(categories: List<ProductModifierCategory>) : List<ModifierCategoryViewItem> {
         // Builds items in input order without filing them in the page maps, so categoryMap is not
         // affected.
         return categories.mapTo(ArrayList(categories.size)) {
            createViewItem(it)
        }
    }

    fun loadProduct(product: Product,
                    sendToBasketOnAdd: Boolean,
                    listItemName: AddListItemName,
                    parentCategoryName: String,
                    basketProduct: BasketProduct?) {
        this.product = product
        this.sendToBasketOnAdd = sendToBasketOnAdd
        this.parentCategoryName = parentCategoryName
        this.listItemName = listItemName
        // Resetting the flag allows one new automatic scroll for this product.
        scrollRequested = false
        // Seeds the navigation stack with page 0 at the first nesting level, pushed on top of any
        // entries already there.
        navigationStack.push("0-a")

        viewModelScope.launch(Dispatchers.IO) {
            mutableSubmitting.postValue(true)
            try {
                categories = productMenuService.loadCategories(
                    product,
                    OrderDataSource.CachedData,
                    true)

                categories?.apply {
                    // Linked selections are reset on every category before basket choices or
                    // defaults are applied.
                    forEach { it.resetLinkedSelections() }
                    // With a basket product its choices are applied and edit mode turns on;
                    // otherwise defaults are selected top-down.
                    basketProduct?.let {
                        forEach { c -> c.selectBasketModifiers(basketProduct.choices) }
                        editMode = true
                    } ?: forEach { it.selectDefaultModifiersTopDown() }

                    updateCategories(this)
                    // When no page was filed, loading is set to true directly, matching what
                    // validatePage gives for an empty page.
                    minPageNumber?.let { setCurrentPage(it) } ?: run { mutableLoading.postValue(true) }
                    // The selection is built after the page is set and validated, from the
                    // categories with the selections applied above.
                    selection = ProductSelection(
                        product,
                        basketProduct,
                        this
                    )
                }

                // Posted even if the fetch returned null categories, from whatever selection is
                // then in place.
                mutableItemCount.postValue(selection.itemCount())
            } catch (e: Exception) {
                error.postValue(e)
            } finally {
                // Cleared whether or not the fetch succeeded.
                mutableSubmitting.postValue(false)
            }
        }
    }

    /**
     * inlined validate section
     */
    fun validatePage(page: Int) {
        // A page that is missing or has no items counts as valid; none stops at the first item
        // failing the check, so logging stops there too.
        val allCategoriesValid = uiCategoriesByPage[page]?.values.orEmpty().none {
            Logger.logme("Review Your Items - ${it.category.allSelectedModifierStrings}")
            val allSelected = it.category.areAllRequiredModifiersSelected()
            // Items whose own page differs, such as nested categories filed under a parent's page,
            // never make this page invalid.
            it.category.page == page && !allSelected
        }

        if (!allCategoriesValid && !scrollRequested) {
            // The index follows insertion order and uses isIncomplete rather than the
            // required-selection check above; with -1 no scroll is posted and the flag stays
            // unset.
            val firstIndex = uiCategoriesByPage[page]?.values.orEmpty().indexOfFirst {
                it.category.isIncomplete
            }

            if (firstIndex != -1) {
                scrollRequested = true
                mutableScrollEvent.postValue(Resource(firstIndex))
            }
        }

        // Posted on every call, valid or not.
        mutableLoading.postValue(allCategoriesValid)
    }

    // region Review Your Items
    fun buildReviewItems(): Map<Int, ReviewYourItemView.Item> {
        // The TreeMap orders pages ascending, so review entries follow page order; the final page
        // is left out here and handled below.
        val statsX = TreeMap(uiCategoriesByPage)
        val uiCategories = statsX
            .filter { it.key  != Int.MAX_VALUE }

        // one review entry per page
        val build = uiCategories.mapValues { uiPage ->
            val title = when (uiPage.key) {
                // Page 0 is titled with the product name; other pages use the title derived from
                // their items.
                0 -> product.name
                else -> uiPage.value.values.categoryTitle
            }
            val subtitleSelections = uiPage.value.values.map { viewCategory ->
                val category = viewCategory.category
                when {
                    // Single-choice categories contribute their summary; others list selected
                    // strings other than the page title, and empty parts are dropped before
                    // joining.
                    isSingleChoice(category) -> category.selectionSummary
                    else -> category.allSelectedModifierStrings.filter { it != title }.makeString()
                }
            }.filter { it.isNotEmpty() }.makeString()

            ReviewYourItemView.Item(
                title,
                subtitleSelections
            )
        }.toMutableMap()


        // categories of the final page
        val queue = uiCategoriesByPage[Int.MAX_VALUE]
        // Each selection here becomes its own entry keyed one past the highest key so far, or 1
        // when the map is empty; with pages 0 and 1 filed, the first entry gets key 2.
        queue?.values?.forEach { it ->
            val category = it.category

            if (it.category.isNestedSelectionGroup) {
                // Only selected modifiers with an upsell child get an entry, titled by label and
                // summarising the selections in their nested categories.
                it.category.selectedModifiers.filter {
                    // only need modifiers with children
                    it.productModifier.hasUpsellChild
                }.forEach {
                    val key = build.keys.maxOrNull()?.inc() ?: 1
                    val title = it.productModifier.labelOf
                    val subtitle = it.productModifier.selectedModifiers
                        .flatMap { selected ->
                            selected.productModifier.modifierCategories?.flatMap { category ->
                                category.allSelectedModifierStrings
                            }.orEmpty()
                        }
                        .makeString()

                    // The uncheck action deselects the modifier through applyChange, which also
                    // revalidates the current page, then asks the screen to dismiss.
                    val uncheck = {
                        applyChange(ModifierChange(category, it.productModifier, Action.Deselect))
                        mutableDismissEvent.postValue(Resource(Unit))
                    }

                    // The key is one past the current maximum, so the entry is stored under a new
                    // key.
                    build.putIfAbsent(key, ReviewYourItemView.Item(
                        title,
                        subtitle,
                        uncheck)
                    )
                }
            } else {
                // finding upsells in individual selections
                it.category.selectedModifiers.forEach {
                    val key = build.keys.maxOrNull()?.inc() ?: 1

                    // Other final-page categories give one entry per selected modifier, titled by
                    // the modifier name with its label as subtitle.
                    val title = it.productModifier.name
                    val label = it.productModifier.labelOf

                    val uncheck = {
                        applyChange(ModifierChange(category, it.productModifier, Action.Deselect))
                        mutableDismissEvent.postValue(Resource(Unit))
                    }
                    build.putIfAbsent(
                        key,
                        ReviewYourItemView.Item(
                            title,
                            label,
                            uncheck)
                        )
                }
            }
        }

        // This page-0 entry has an empty subtitle and is dropped by the filter below; it only
        // makes 0 the smallest key used for renumbering.
        if (!build.containsKey(0)) {
            build[0] = ReviewYourItemView.Item(product.name, "")
        }

        // remove any items that are empty
        return build.filterValues { it.subtitle.isNotEmpty() }
            .toMutableMap()
            .entries
            .sortedBy { it.key }
            .mapIndexed { index, item -> (build.keys.min() + index) to item.value }
            .toMap(LinkedHashMap())
    }

    //endregion Review Your Items

}
