/*
 * Shows the nested modifier categories of one modifier picked on a parent product-detail page, and
 * saves, resets or advances that choice. Every page under the nav_pdp_start graph shares one
 * ProductModifierViewModel, which holds the selected index, the step stack and the basket changes.
 * onCreate records the index, pushes a step and builds the view items and the upsell map before
 * any view exists; onViewCreated then wires the list, buttons and back handling. Adapter changes
 * either open a deeper nested page or are applied to the view model. Every exit path except moving
 * to the next category first resets the modifier if its required choices are unmet, and scroll
 * pauses log upsell views.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents.UpsellPosition
import app.basket.BasketItemAction
import app.basket.ModifierChange
import app.basket.areRequiredModifiersSatisfied
import app.basket.hasRouteSideToPreviousPage
import app.basket.hasUpsellView
import app.basket.isFinalSlide
import app.basket.upsellViewValue
import app.checkout.order.UpsellCategoryViewItem
import app.checkout.order.UpsellModifiers
import app.checkout.order.UpsellViewLogger
import app.fragment.viewBinding
import app.parcel.ModelSerializer
import app.pdp.PDPNestedOptionsFragmentArgs
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import app.databinding2.PdpMiddlePageBinding
import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryAdapter
import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryViewItem

class PDPNestedOptionsFragment :
    PDPNestedOptionsFragmentBase(R.layout.fragment_pdp_middle_page) {

    // region DEPENDENCIES
    private val binding by viewBinding(PdpMiddlePageBinding::bind)

    /**
     * Scoped to the nav_pdp_start graph, so every page in that graph that uses the same scope gets
     * this instance and its state.
     */
    private val viewModel: ProductModifierViewModel by navGraphViewModels(
        R.id.nav_pdp_start,
        factoryProducer = ::provideViewModelFactory
    )

    /**
     * Created with the fragment instance rather than the view, so it survives view recreation and
     * is re-attached in onViewCreated.
     */
    private val adapter = ModifierCategoryAdapter(true)
    private val args by navArgs<PDPNestedOptionsFragmentArgs>()

    /**
     * Each read unwraps args again instead of caching the result.
     */
    private val selectedCategory: ProductModifierCategory
        get() = ModelSerializer.unwrap(args.category)

    private val selectedModifier: ProductModifier
        get() = ModelSerializer.unwrap(args.selectedModifier)

    // endregion

    // region LIFECYCLE

    private var initialSelection = -1
    private lateinit var modifierCategoryViewItemList: List<ModifierCategoryViewItem>
    private lateinit var modifierCopy: ProductModifier

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before pushStep, and only once per fragment instance, so it holds the index that
        // was current when this page was first created.
        initialSelection = viewModel.getSelectedIndex()
        viewModel.pushStep(args.basePage, args.nestingLevel)
        modifierCopy = selectedModifier.copy()
        modifierCategoryViewItemList = viewModel.createViewItems(selectedModifier.modifierCategories)

        // Must follow the assignment of modifierCategoryViewItemList, which it iterates.
        buildSelectionMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
        // Drops a pending delayed log so that bindModifierCategories cannot touch the binding
        // after the view is gone.
        handler.removeCallbacks(scrollSettledRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore previous state.
        if (initialSelection >= 0 && initialSelection != viewModel.getSelectedIndex()) {
            // Puts back the index captured in onCreate, for example after a deeper nested page
            // changed it and the user returned here.
            viewModel.setSelectedIndex(initialSelection)
        }

        // Pops the step pushed in onCreate, then leaves through navigateBack, which still applies
        // the mandatory reset.
        binding.quantitySection.quantityButton.setOnClickListener { onSaveClicked() }

        // Tied to viewLifecycleOwner, so the callback is active only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        binding.modifiersRecycler.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PDPNestedOptionsFragment.adapter
        }
        adapter.setCategories(modifierCategoryViewItemList)
        adapter.setCallback(::onModifierChange)

        updateTopBar()

        binding.advanceButton.run {
            // With a next category and a title key "Mains", the button reads the next-text format
            // filled with "Mains"; with no key it asks to review the meal; with no next category
            // it reads save.
            setButtonState(text =
                if (hasNextCategory()) {
                    viewModel.getTitleKey()?.let { getString(R.string.pdp_button_next_text, it) }
                        ?: getString(R.string.pdp_review_your_meal)
                } else {
                    getString(R.string.pdp_nested_save)
                }
            )

            // Disabled until the modifier's required nested modifiers are satisfied;
            // onModifierChange recomputes this after every change.
            isEnabled = canProceed()
            setOnClickListener { onNextClicked() }
        }

        // The map is empty when the cart was empty in onCreate, so no upsell scroll logging is set
        // up then.
        if (selectionsByCategory.isNotEmpty()) {
            attachScrollListener()
        }
    }

    // endregion

    // region VIEW-MODEL

    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        return defaultViewModelProviderFactory
    }

    // endregion

    // region CALLBACKS

    private fun onModifierChange(change: ModifierChange) {
        // An uncommitted selection opens one more nested page for the chosen modifier, one nesting
        // level deeper, instead of changing the basket here.
        if (change.action is BasketItemAction.Selected && change.action.unCommitted) {
            if (!change.category.hasRouteSideToPreviousPage()) {
                // Makes sure this page's own modifier is chosen in its parent category first,
                // unless the category routes back to the previous page.
                ensureModifierSelected()
            }

            // Go to nested screen.
            findNavController().navigate(
                PdpNestedDirections.toNestedOptionsScreen(
                    ModelSerializer.wrap(change.category),
                    ModelSerializer.wrap(change.modifier),
                    args.basePage,
                    args.isNavigateToPreviousScreen
                ).apply {
                    setNestingLevel(args.nestingLevel + 1)
                }
            )
        } else {
            // Every other change is applied right away and reported for upsell tracking.
            viewModel.applyChange(change, false)

            viewModel.trackUpsellChange(change)
        }

        // Runs after both branches, so the header and the advance button match the latest
        // selection.
        updateTopBar()

        binding.advanceButton.isEnabled = canProceed()
    }

    private fun onNextClicked() {
        ensureModifierSelected()

        if (hasNextCategory()) {
            applyMandatoryState()

            // Navigate to the next category.
            when (val nextCategoryKey = viewModel.getNextCategoryKey()) {

                // When getNextCategoryKey returns Int.MAX_VALUE, the flow goes to the final page;
                // any other value is passed as the key of the next sub page.
                Int.MAX_VALUE ->
                    findNavController().navigate(PdpNestedDirections.toPdpFinal())

                else ->
                    findNavController().navigate(PdpNestedDirections.toPdpSub(nextCategoryKey))
            }
        } else {
            // Go back to the parent.
            navigateBack()
        }
    }

    private fun onSaveClicked() {
        viewModel.popAndPeekStep()
        navigateBack()
    }

    // endregion

    // region EVENTS

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Main-looper handler, so the logging runs on the UI thread where the RecyclerView can be
     * read.
     */
    private val scrollSettledRunnable = Runnable { bindModifierCategories() }

    /**
     * Logging has two triggers: the first child attached to the list, once, and each pause in
     * scrolling.
     */
    private fun attachScrollListener() {
        binding.scrollContent.setOnScrollChangeListener(::onScrollChanged)

        binding.modifiersRecycler.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Removes itself on the first attach, and post waits for that layout pass, so the
                // items visible at the start are logged exactly once.
                binding.modifiersRecycler.removeOnChildAttachStateChangeListener(this)
                view.post { onScrollSettled() }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}

            private fun onScrollSettled() {
                bindModifierCategories()
            }
        })
    }

    /**
     * Debounce: each scroll event cancels the pending log and posts a new one, so a fling lasting
     * 500 ms logs once, 200 ms after the last event.
     */
    private fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Log upsell views once scrolling has paused.
        handler.removeCallbacks(scrollSettledRunnable)
        handler.postDelayed(scrollSettledRunnable, 200)
    }

    // endregion

    // region LOGIC

    private fun canProceed(): Boolean {
        return selectedModifier.areRequiredModifiersSatisfied
    }

    private fun hasNextCategory(): Boolean {
        // False when the page was opened to return to the previous screen, or when this category
        // is the final slide; the Next button then acts as save and goes back.
        return !args.isNavigateToPreviousScreen && !selectedCategory.isFinalSlide()
    }

    private fun navigateBack() {
        applyMandatoryState()

        findNavController().navigateUp()
    }

    /**
     * Both branches end with undoLastStep; a Selected change is applied first only when no entry
     * in the parent's selectedModifiers equals this modifier.
     */
    private fun ensureModifierSelected() {
        // If this modifier is not selected in parent's category then select it.
        if (!selectedCategory.selectedModifiers.any {
                it.productModifier == selectedModifier
            }) {

            viewModel.applyChange(
                ModifierChange(
                    category = selectedCategory,
                    modifier = selectedModifier,
                    action = BasketItemAction.Selected()
                ),
                false,
                false
            )

            viewModel.undoLastStep()

        } else {
            viewModel.undoLastStep()
        }
    }

    /**
     * Resets this modifier when its required nested selections are not satisfied.
     */
    private fun applyMandatoryState() {
        // && binds tighter than ||, so the reset fires when the requirements are unmet, or when
        // nothing is selected and at least one category is mandatory; requirements met, zero
        // selections and one mandatory category still resets.
        val isPartialSatisfied = !selectedModifier.areRequiredModifiersSatisfied
        val isNestedEmpty = selectedModifier.selectedModifiers.size == 0
        val hasMandatory = selectedModifier.modifierCategories.any { it.isMandatory }

        if (isPartialSatisfied || isNestedEmpty && hasMandatory) {
            viewModel.applyChange(
                ModifierChange(
                    category = selectedCategory,
                    modifier = selectedModifier,
                    action = BasketItemAction.Reset
                ),
                false
            )
        }
    }

    // endregion

    // region UPDATE

    private fun updateTopBar() {
        // The header shows only the first nested category and stays unchanged when there is none.
        selectedModifier.modifierCategories.firstOrNull()?.let { category ->
            binding.quantitySection.bindCategoryText(category)
        }
    }

    // endregion

    // region UPSELL

    private val selectionsByCategory = mutableMapOf<UpsellCategoryViewItem, List<UpsellModifiers>>()
    /**
     * This field is what the logger receives; buildSelectionMap fills a separate local list of the
     * same name for each category.
     */
    private val selectionList = mutableListOf<UpsellModifiers>()

    /**
     * Example: category 0 with modifiers [a, b, c], where only b and c have an upsell view, gives
     * key (0, category) mapped to [(1, b), (2, c)]; categories with no upsell modifiers get no
     * entry.
     */
    private fun buildSelectionMap() {
        if (viewModel.isCartEmpty()) {
            viewModel.trackReviewedUpsells(modifierCategoryViewItemList)
        } else {
            modifierCategoryViewItemList.forEachIndexed { categoryIndex, category ->
                val selectionList = mutableListOf<UpsellModifiers>()

                // A null modifiers list adds nothing for that category.
                category.category.modifiers?.forEachIndexed { modifierIndex, modifier ->
                    if (modifier.hasUpsellView) {
                        selectionList.add(UpsellModifiers(modifierIndex, modifier))
                    }
                }

                if (selectionList.isNotEmpty()) {
                    selectionsByCategory[UpsellCategoryViewItem(categoryIndex, category)] =
                        selectionList
                }
            }
        }
    }

    private fun bindModifierCategories() {
        // upsell view stuff
        UpsellViewLogger.logUpsellViewEvents(
            binding.modifiersRecycler,
            selectionsByCategory,
            selectionList,
            ::onUpsellClicked
        )
    }

    /**
     * Passed to UpsellViewLogger as its callback; sends an "upsell_view" event with the modifier's
     * upsell value, its name as the product id and the INITIAL position.
     */
    private fun onUpsellClicked(modifier: ProductModifier) {
        val dollarValue = modifier.upsellViewValue
        val productId = modifier.name

        viewModel.trackUpsellEvent(
            "upsell_view",
            dollarValue,
            productId,
            UpsellPosition.INITIAL
        )
    }

    // endregion
}
