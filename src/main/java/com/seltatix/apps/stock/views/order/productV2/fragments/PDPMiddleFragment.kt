/*
 * Runs one middle step of the product detail flow, with a list of modifier categories, an advance
 * button and a quantity section that steps back. On creation it pushes a step for the page
 * navigation argument onto the shared productViewModel. The quantity button pops that step before
 * navigating up, which keeps pushes and pops paired. Picking a modifier opens the nested options
 * screen. The advance button asks productViewModel for the next category key and goes to either a
 * sub page or the final page. The overrides fill in hooks declared by PDPMiddleFragmentBase.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.hasRouteSideToPreviousPage
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import app.databinding2.PdpMiddlePageBinding
import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryAdapter
import app.parcel.ModelSerializer
import app.pdp.PDPMiddleFragmentArgs

class PDPMiddleFragment :
    PDPMiddleFragmentBase<PdpMiddlePageBinding>(
        R.layout.fragment_pdp_middle_page,
        PdpMiddlePageBinding::bind
    ) {

    // ── Delegates
    private val viewModel by navArgs<PDPMiddleFragmentArgs>()

    /**
     * The page argument must be non-null, because onCreate and onModifierSelected unwrap it with
     * !!.
     */
    override val initialQuantity: Int?
        get() = viewModel.page

    override val categoryAdapter: ModifierCategoryAdapter = ModifierCategoryAdapter(true)

    override fun onModifierSelected(category: ProductModifierCategory, modifier: ProductModifier) {
        // Category and modifier are passed as serialized values, along with the current page and
        // whether the category routes the side back to the previous page.
        findNavController().navigate(
            PDPFragmentDirections.actionNavPdpMiddlePageToNavPdpNestedOptionsScreen(
                ModelSerializer.serialize(category),
                ModelSerializer.serialize(modifier),
                initialQuantity!!,
                category.hasRouteSideToPreviousPage()
            )
        )
    }
    // ── Initial setup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productViewModel.pushStep(initialQuantity!!, 0)
    }

    override fun bindViewModel() {
        requireBinding().advanceButton.setOnClickListener { navigateToNextPdp() }
    }

    override fun initViews() {
        val recycler = requireBinding().modifiersRecycler
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = categoryAdapter
    }

    private fun navigateToNextPdp() {
        val subSequence = productViewModel.getNextCategoryKey()
        // Int.MAX_VALUE means no further sub page follows
        if (subSequence == Int.MAX_VALUE) {
            findNavController().navigate(PDPFragmentDirections.toPdpFinal())
        } else {
            findNavController().navigate(PDPFragmentDirections.toPdpSub(subSequence))
        }
    }

    // ── UI state
    override fun showSelectedOption(buttonText: String?) {
        requireBinding().advanceButton.setButtonState(
            text = when {
                // A non-null text such as "Side" fills the next-button template, and null shows
                // the review-your-meal text instead.
                buttonText != null ->
                    requireContext().getString(
                        R.string.pdp_button_next_text,
                        buttonText,
                    )

                else -> requireContext().getString(R.string.pdp_review_your_meal)
            },
        )
    }

    override fun onCategoryLoaded(category: ProductModifierCategory) {
        // Base handling runs before the quantity section is bound to the category and the current
        // title.
        super.onCategoryLoaded(category)
        with(requireBinding().quantitySection) {
            bindCategoryText(category, productViewModel.getCurrentTitle())
            quantityButton.setOnClickListener {
                // Popping here undoes the push from onCreate, so the step stack in
                // productViewModel follows the back stack.
                productViewModel.popAndPeekStep()
                findNavController().navigateUp()
            }
        }
    }

    override fun setButtonEnabled(enabled: Boolean) {
        requireBinding().advanceButton.isEnabled = enabled
    }
}
