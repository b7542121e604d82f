/*
 * Base fragment for product detail screens, where each subclass supplies its layout, binding
 * function, view setup and title and selection callbacks. onViewCreated creates the binding and
 * registers a dashboard observer that hides the toolbar and bottom bar. onStart runs once per
 * view: it calls initViews and bindViewModel, then subscribes to the nav-graph-scoped
 * ProductModifierViewModel's LiveData and applies the initial quantity. Subclasses opt into
 * favorites by calling bindFavoriteButton, which uses the activity-scoped FavoritesViewModel.
 * onDestroyView clears the binding and the bound flag, so the next view is set up again.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBinding
import app.basket.BasketItemAction
import app.checkout.order.BasketUtils
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.apps.stock.views.components.AddToFavoriteButton
import com.seltatix.apps.stock.views.order.favorites.FavoriteHelper
import com.seltatix.apps.stock.views.order.favorites.FavoriteState
import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel
import com.seltatix.apps.stock.views.order.productV2.ModifierCategoryAdapter
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import app.dialogs2.LoadingDialog
import common.Resource
import ui.common.setVisible
import logging.Logger
import messages.MessageDisplay

abstract class BaseProductFragment<B : ViewBinding>(
    layoutResId: Int,
    private val bindView: (View) -> B
) : Fragment(layoutResId) {

    private var _binding: B? = null
    /**
     * Throws while _binding is null, that is, before onViewCreated or after onDestroyView, so it
     * is only usable while the view exists.
     */
    protected val binding: B get() = _binding!!

    /** True once the current view's observers and views have been bound in onStart. */
    private var viewBound = false

    /** Main ViewModel, scoped to the nav_pdp_start navigation graph */
    protected val productViewModel: ProductModifierViewModel by navGraphViewModels(R.id.nav_pdp_start) {
        defaultViewModelProviderFactory
    }

    /** Activity-level FavoritesViewModel */
    protected val favoritesViewModel: FavoritesViewModel by activityViewModels()

    /** Category adapter */
    open val categoryAdapter = ModifierCategoryAdapter()

    abstract fun initViews()

    abstract fun bindViewModel()

    /**
     * Called from the submit-success observer after the loading dialog has been dismissed; the
     * default only logs.
     */
    open fun onProductSelected(productName: String, quantity: Int, allowUpsell: Boolean) {
        Logger.debug("No child implementation provided, override function in child class")
    }

    open fun resetCategorySelection() {
        categoryAdapter.notifyDataSetChanged()
    }

    /** Favorite binding */
    protected fun bindFavoriteButton(pdpBaseAddToFavorite: AddToFavoriteButton, freeToUse: Boolean) {
        // Any exception during wiring is logged and swallowed, so the screen keeps working without
        // a functioning favorite button.
        try {
            // The button shows only when favorites are allowed and the caller passes freeToUse
            // true; otherwise it is hidden and no favorite observers are registered.
            val showFavorite = favoritesViewModel.canAddFavorite() && freeToUse

            pdpBaseAddToFavorite.setVisible(showFavorite)
            if (showFavorite) {
                pdpBaseAddToFavorite.setFavoriteCallbacks(
                    childFragmentManager = childFragmentManager,
                    onFavoriteCTA = { name ->
                        favoritesViewModel.saveProductModel(name, productViewModel.getSelectionState())
                    },
                    onUnFavoriteCTA = { id ->
                        favoritesViewModel.addFavoriteToBasket(id)
                    }
                )

                // These observers are tied to viewLifecycleOwner and end with the view, but each
                // call adds another pair.
                favoritesViewModel.loadingLive.observe(viewLifecycleOwner) { isLoading ->
                    showFavoriteProgress(isLoading)
                }

                favoritesViewModel.productStateLive.observe(viewLifecycleOwner) { state ->
                    handleFavoriteState(pdpBaseAddToFavorite, state)
                }

                // Requests a check for the current selection so that productStateLive emits the
                // button's starting state.
                refreshFavoriteState()
            }
        } catch (x: Exception) {
            Logger.e(x)
        }
    }

    /**
     * Also runs after every adapter callback, so the favorite state tracks each change to the
     * selection.
     */
    fun refreshFavoriteState() {
        favoritesViewModel.checkIfFavorite(productViewModel.getSelectionState())
    }

    private fun showFavoriteProgress(isLoading: Boolean) {
        if (isLoading) {
            LoadingDialog.showFor(requireActivity(), "")
        } else {
            LoadingDialog.dismissCurrent()
        }
    }

    private fun handleFavoriteState(
        button: AddToFavoriteButton,
        res: Resource<FavoriteState>
    ) {
        // A Resource without data is ignored entirely.
        val state = res.data ?: return

        when (state) {
            is FavoriteState.ErrorState -> {
                FavoriteHelper.showActionError(activity, state.action)
            }
            is FavoriteState.FavoriteButtonState -> {
                // savedProduct may be null, in which case a null id is passed along with the
                // enabled flag.
                button.setFavorite(state.isFavoriteEnabled, state.savedProduct?.id)
            }
        }
    }

    abstract fun onRequiredSelectionChanged(allRequiredSelected: Boolean)
    abstract fun updateTitle(title: String?)
    open fun onCategoryLoaded(category: ProductModifierCategory) {}
    abstract val initialQuantity: Int?

    /** Lifecycle **/
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        viewBound = false
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the fragment returns to the foreground. Without this flag,
        // initViews would repeat and every observer and callback would be registered again for the
        // same view.
        if (viewBound) return
        viewBound = true

        initViews()
        bindViewModel()

        // Required selection change => update state + title
        productViewModel.allRequiredSelectedLive.observe(viewLifecycleOwner) {
            onRequiredSelectionChanged(it)
            updateTitle(productViewModel.getTitleKey())

            // Reads the undebounced map's current value and takes its first entry in map order. If
            // the value is null or empty, onCategoryLoaded is skipped.
            val first = productViewModel.visibleCategoriesLive.value?.values?.firstOrNull()
            first?.let {
                onCategoryLoaded(it.category)
            }
        }

        // Category adapter selection callback
        categoryAdapter.setCallback { t ->
            if (t.action is BasketItemAction.Selected && t.action.unCommitted) {
                onModifierSelected(t.category, t.modifier)
            } else {
                productViewModel.applyChange(t, true)
                productViewModel.trackUpsellChange(t)
            }
            refreshFavoriteState()
        }

        // Modifier category list load
        productViewModel.visibleCategoriesLive.debounceLiveData(1L).observe(viewLifecycleOwner) {
            categoryAdapter.setCategories(it.values.toList())
            it.values.firstOrNull()?.let { first -> onCategoryLoaded(first.category) }
        }

        // Loading indicator
        productViewModel.loadingLive.observe(viewLifecycleOwner) {
            if (it) LoadingDialog.showFor(activity, "")
            else LoadingDialog.dismissCurrent()
        }

        // Error display
        productViewModel.submitError.observe(viewLifecycleOwner) {
            BasketUtils.showThrowableError(activity, it)
        }

        // Final submit state (success / error)
        productViewModel.submitResultLiveState.observe(viewLifecycleOwner) { e ->
            when (e) {
                is ProductModifierViewModel.SubmitToCartSuccess -> {
                    // Waits until the loading dialog is gone before handing the product name,
                    // quantity and upsell flag to the subclass.
                    LoadingDialog.dismissThen {
                        onProductSelected(e.productName, e.quantity, productViewModel.allowUpsell)
                    }
                }
                is ProductModifierViewModel.SubmitToCartError -> {
                    MessageDisplay.show(
                        requireActivity(),
                        e.exception.message ?: getString(R.string.error_title_sorry)
                    )
                }
            }
        }

        // Reset the category selection once a modifier change arrives
        productViewModel.modifierChangeLive.observe(viewLifecycleOwner) { state ->
            if (state.data != null) {
                resetCategorySelection()
            }
        }

        // Runs once per view, after all observers have been registered.
        applyInitialQuantity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must exist before onStart, which calls initViews and bindViewModel.
        _binding = bindView.invoke(view)

        lifecycle.addObserver(
            FragmentDashboardObserver(
                fragment = this,
                dashboardConfig = DashboardConfig(
                    hasToolbar = false,
                    hasBottomBar = false
                )
            )
        )
    }

    // Preselects the initial quantity, falling back to the smallest category key
    private fun applyInitialQuantity() {
        // With initialQuantity 3, both setSelectedIndex(3) and updateReviewState(3) run. With
        // null, the smallest category key is selected if there is one, and updateReviewState is
        // not called.
        initialQuantity.also {
            it?.let {
                productViewModel.setSelectedIndex(it)
            } ?: run {
                productViewModel.getMinCategoryKey()?.let {
                    productViewModel.setSelectedIndex(it)
                }
            }
        }
        initialQuantity.also {
            it?.let {
                productViewModel.updateReviewState(it)
            }
        }
    }

    abstract fun onModifierSelected(category: ProductModifierCategory, modifier: ProductModifier)
}
