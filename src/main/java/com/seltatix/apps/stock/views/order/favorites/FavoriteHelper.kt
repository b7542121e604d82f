/*
 * Helpers for the favourite order screens: finding the saved favourite for a basket product,
 * checking whether favourites can be offered, and showing the confirm, error and unavailable-item
 * dialogs. The object keeps no state of its own. The checks read the shared basket singleton and
 * the application's login status on each call, so their results follow whatever basket is current.
 * Each dialog method builds its texts from the given Resources or Activity and hands them to the
 * shared dialog or message display.
 */
package com.seltatix.apps.stock.views.order.favorites

import android.app.Activity
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.data.BasketManager
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.BasketProduct
import com.seltatix.apiFavorite.models.SavedProduct
import com.seltatix.apps.stock.DrabeLioApplication
import dialogs.DialogFragmentHelper
import messages.MessageDisplay
import stores.StoreExtras

/** The favourite screens call the dialogs here under this name. */
typealias FavoriteDialogs = FavoriteHelper

object FavoriteHelper {
    /**
     * Returns favorite with matching BasketProduct or null if not found
     */
     fun findFavoriteMatching(
        basketProduct: BasketProduct,
        mapOfFavoriteProducts: Map<BasketProduct, SavedProduct?>
    ): SavedProduct? {
        // Keys match on an equal productId and an equal set of choices, so order and repeats are
        // ignored: choices [a, b] match [b, a, a].
        val filteredMap = mapOfFavoriteProducts
            .filterKeys { favoriteBasketProduct ->
                favoriteBasketProduct.productId == basketProduct.productId && favoriteBasketProduct.choices.toSet() == basketProduct.choices.toSet()
            }
         // Entries are walked in the source map's iteration order, and the first non-null
         // favourite wins. A matching key whose value is null is skipped, and no usable match
         // gives null.
         filteredMap.entries.forEach {
             if (it.value != null){
                 return it.value
             }
         }
        return null
    }

    /**
     * True only when the current basket, its store, that store's extra and its
     * displaymenurecentsfavorites flag are all present and the flag is true. Any null along the
     * way gives false.
     */
    fun isStoreFavoritesEnabled(): Boolean =
        BasketManager.getInstance().basket?.store?.let { store ->
            StoreExtras.getExtra(store)
                ?.displaymenurecentsfavorites
        } ?: false

    /**
     * Asks for confirmation before a favourite order is deleted. removeOrder is passed only as the
     * confirm action, so the caller's deletion must live in that lambda.
     */
    fun showRemoveOrderDialog(
        fm: FragmentManager,
        resources: Resources,
        removeOrder: () -> Unit,
    ){
        DialogFragmentHelper.dialogManager.show(
            fm = fm,
            config = DialogFragmentHelper.DialogConfig(
                header = resources.getString(R.string.delete_favorite_order_header),
                message = resources.getString(R.string.delete_favorite_order_message),
                positiveText = resources.getString(R.string.common_yes),
                negativeText = resources.getString(R.string.common_cancel)
            ),
            options = DialogFragmentHelper.DialogOptions(
                runOnConfirm = { removeOrder()
                }))
    }

    /**
     * Does nothing when activity is null. The when is used as an expression over the sealed
     * FavoriteAction, so a new action will not compile until it gets its own message here.
     */
    fun showActionError(activity: Activity?, action: FavoriteAction) {
        activity?.let {
            val message = when (action) {
                FavoriteAction.AddFavorite -> {
                    it.getString(R.string.fav_save_error_message)
                }
                FavoriteAction.RemoveFavorite -> {
                    it.getString(R.string.fav_remove_error_message)
                }
            }
            MessageDisplay.show(
                context = it,
                message = message,
                title = it.getString(R.string.generic_error),
                positiveText = it.getString(R.string.common_ok),
                negativeText = null,
                cancelable = true
            )
        }
    }

    /**
     * A one-button notice whose button only dismisses the dialog.
     */
    fun showSingleItemUnavailableDialog(fm: FragmentManager, resources: Resources) {
        DialogFragmentHelper.dialogManager.show(
            fm,
            config = DialogFragmentHelper.DialogConfig(
                header = resources.getString(R.string.single_item_unavailable_modal_title),
                message = resources.getString(R.string.single_item_unavailable_modal_message),
                positiveText = resources.getString(R.string.single_item_unavailable_modal_cta),
                isSingleButton = true,
                ),
            options = DialogFragmentHelper.DialogOptions(
                runOnConfirm = { it.dismiss() }
            ))
    }

    /**
     * The names are joined with ", " into the message's format argument, so ["A", "B"] becomes "A,
     * B". An empty list inserts an empty string.
     */
    fun showManyItemsUnavailableDialog(
        unavailableProducts: List<String>,
        fm: FragmentManager,
        resources: Resources
    ) {
        DialogFragmentHelper.dialogManager.show(
            fm,
            config = DialogFragmentHelper.DialogConfig(
                header = resources.getString(R.string.many_item_unavailable_modal_title),
                message = resources.getString(R.string.many_item_unavailable_modal_message, unavailableProducts.joinToString(", ")),
                positiveText = resources.getString(R.string.many_item_unavailable_modal_cta),
                isSingleButton = true,
            ),
            options = DialogFragmentHelper.DialogOptions(
                runOnConfirm = { it.dismiss() }
            ))
    }

    /**
     * isStoreFavoritesEnabled is checked first, and && stops there, so the login status is only
     * read when the store allows favourites.
     */
    fun canAddFavorite(): Boolean =
        FavoriteHelper.isStoreFavoritesEnabled() && DrabeLioApplication.isLoggedIn()

}
