/*
 * Runs the review step of a product flow, showing the chosen items, quantity controls, special
 * instructions and an add-to-cart button. The step is registered with the shared productViewModel
 * in onCreate. The base class then calls setupUI and bindViewModel to wire observers and click
 * handlers, and these mostly forward user actions to the view model. Navigation hooks route the
 * user to the basket or menu after a product is chosen, or to a nested options screen after a
 * modifier is chosen. Analytics are sent only for modifiers flagged as upsells.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments

import app.analytics.AnalyticsEvents
import app.analytics.navigateWithPopUp
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.hasRouteSideToPreviousPage
import app.basket.hasUpsellClick
import app.basket.upsellClickValue
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import ui.common.setVisible
import app.databinding2.PdpReviewPageBinding
import app.parcel.ModelSerializer

class PDPReviewFragment :
    PDPReviewFragmentBase<PdpReviewPageBinding>(R.layout.fragment_pdp_review_page, PdpReviewPageBinding::bind) {
    /**
     * Always Int.MAX_VALUE, so the non-null assertions in onModifierSelected and onCreate cannot
     * throw.
     */
    override val initialQuantity: Int?
        get() = Int.MAX_VALUE

    override fun onProductSelected(
        productName: String,
        productQuantity: Int,
        sendToBasket: Boolean
    ) {
        val navController = findNavController()
        // sendToBasket picks the destination; only the menu route gets the product name and
        // quantity, for example a name and 2.
        if (sendToBasket) {
            navController.navigateWithPopUp(PdpReviewDirections.toNavBasket())
        } else {
            navController.navigateWithPopUp(
                PdpReviewDirections.toNavMenu().apply {
                    setAddedProduct(productName)
                    setAddedProductQuantity(productQuantity)
                })
        }
    }

    override fun onModifierSelected(
        category: ProductModifierCategory,
        modifier: ProductModifier
    ) {
        // The nested screen gets the category and modifier as parcels, plus the same
        // initialQuantity value that onCreate pushed.
        findNavController().navigate(
            PdpReviewDirections.toNestedOptionsScreen(
                ModelSerializer.toParcel(category),
                ModelSerializer.toParcel(modifier),
                initialQuantity!!,
                category.hasRouteSideToPreviousPage()
            )
        )
        // Navigation is requested before the upsell event is tracked, and tracking happens only
        // when the modifier carries an upsell click flag.
        if (modifier.hasUpsellClick) {
            productViewModel.trackUpsellEvent(
                eventName = "upsell_click",
                upsellType = modifier.upsellClickValue,
                itemName = modifier.name,
                upsellPosition = AnalyticsEvents.UpsellPosition.REVIEW
            )
        }
    }

    override fun resetCategorySelection() {
        super.resetCategorySelection()
        // The review list is rebuilt after the base reset so the summary matches the reset
        // selection.
        binding.reviewYourItem.selectedItems = productViewModel.buildReviewItems()
        refreshFavoriteState()
    }

    override fun bindViewModel() {
        binding.let { binding ->
            binding.titleText.setOnClickListener {
                // Passing false keeps nav_pdp_start on the stack and removes only the destinations
                // above it.
                findNavController().popBackStack(R.id.nav_pdp_start, false)
            }
            binding.quantityContainer.apply {
                // Both quantity buttons only ask the view model; the displayed number changes
                // later through the quantityLive observer below.
                increaseButton.setOnClickListener {
                    productViewModel.emitQuantityIfNeeded()
                }
                decreaseButton.setOnClickListener {
                    productViewModel.emitDecrementIfNeeded()
                }
            }
            binding.advanceButton.setOnClickListener {
                productViewModel.submitToCart()
            }
        }
    }

    override fun setupUI() {
        binding.let { binding ->
            binding.topNavigationBar.apply {
                optionalLabel.text = productViewModel.product.name
                quantityButton.setOnClickListener {
                    // Pops the view model step before popping the navigation entry, undoing the
                    // pushStep made in onCreate.
                    productViewModel.popAndPeekStep()
                    this@PDPReviewFragment.findNavController().popBackStack()
                }
                quantityButton.setOnClickListener {
                    productViewModel.popAndPeekStep()
                    this@PDPReviewFragment.findNavController().popBackStack()
                }
                descriptionText.setVisible(false)
            }
            binding.modifierCategoriesRecycler.apply {
                // Vertical scrolling is turned off, so the category list does not scroll on its
                // own.
                layoutManager = object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean = false
                }
                adapter = categoryAdapter
            }
            // Every quantity emission refreshes both the number and the total price on the button.
            productViewModel.quantityLive.observe(viewLifecycleOwner) { quantity ->
                binding.quantityContainer.quantityText.text = quantity.toString()
                binding.advanceButton.setPriceText(productViewModel.getTotalPrice())
            }
            binding.reviewYourItem.selectedItems = productViewModel.buildReviewItems()
            binding.orderSummary.inputEditText.apply {
                // The saved text is set before the watcher is attached, so this prefill does not
                // call afterTextChanged.
                productViewModel.getSpecialInstructions()?.let { setText(it) }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Each edit passes the full current text, and null becomes an empty
                        // string.
                        productViewModel.setRecipientNameFromNotes(s?.toString() ?: "")
                    }
                })
            }
            // The category list is hidden whenever the visible category map is empty.
            productViewModel.visibleCategoriesLive.observe(viewLifecycleOwner) { visibleCategories ->
                binding.modifierCategoriesRecycler.setVisible(
                    visibleCategories.values.isNotEmpty()
                )
            }
            bindFavoriteButton(binding.addToFavoriteButton, true)
        }
    }

    /**
     * buttonText is ignored; the button is rebuilt from edit mode and the current total price.
     */
    override fun showSelectedOption(buttonText: String?) {
        binding.advanceButton.setButtonState(
            addToCart = true,
            isUpdating = productViewModel.isEditMode(),
            price = productViewModel.getTotalPrice()
        )
    }

    override fun setButtonEnabled(valid: Boolean) {
        binding.advanceButton.isEnabled = valid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The step is pushed in onCreate, before any view is set up, with initialQuantity and 0 as
        // its arguments.
        productViewModel.pushStep(initialQuantity!!, 0)
    }
}
