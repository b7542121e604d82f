/*
 * Logs a view event once per upsell item when that item's view is on screen. Callers pass the same
 * mutable list of logged items on every call. Each item is added to the list before its event
 * fires, so later calls skip it. There are two flows: lists nested inside modifier view holders,
 * and a flat product detail list keyed by adapter position.
 */
package app.checkout.order

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.modifier.ModifierViewHolder
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory

internal object UpsellViewLogger {

    /**
     * Checks visibility of upsell modifiers and logs view events for newly visible items.
     */
    fun logUpsellViewEvents(
        recyclerView: RecyclerView,
        mapOfUpsellModifiers: Map<UpsellCategoryViewItem, List<UpsellModifiers>>,
        loggedUpsellViewModifiers: MutableList<UpsellModifiers>,
        logEvent: (ProductModifier) -> Unit
    ) {
        // An exception is logged and ends the scan, and items not yet reached are checked on a
        // later call.
        try {
            if (mapOfUpsellModifiers.isEmpty()) return

            for ((categoryViewItem, modifiers) in mapOfUpsellModifiers) {
                val position = categoryViewItem.index

                // A row that is unbound, is not a ModifierViewHolder, or lacks a linear nested
                // layout manager is skipped for now.
                val vh = recyclerView.findViewHolderForAdapterPosition(position) ?: continue
                val holder = (vh as? ModifierViewHolder) ?: continue

                val layoutManager = holder.getRecyclerView()?.layoutManager as? LinearLayoutManager ?: continue

                for (upsell in modifiers) {
                    val itemView: View = layoutManager.findViewByPosition(upsell.index) ?: continue
                    val rect = Rect()
                    // getGlobalVisibleRect is true when any part of the view shows, so a partly
                    // visible item counts.
                    val visible = itemView.getGlobalVisibleRect(rect)

                    // The `in` check is a linear scan that uses equals.
                    if (visible && upsell !in loggedUpsellViewModifiers) {
                        loggedUpsellViewModifiers.add(upsell)
                        logEvent(upsell.modifier)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * PDP flow: maps adapter positions to upsell modifiers and logs view events for newly visible ones.
     */
    fun logPdpUpsellViewEvents(
        recyclerView: RecyclerView,
        mapOfUpsellModifiers: Map<Int, ProductModifierCategory>,
        loggedUpsellViewModifiers: MutableList<ProductModifierCategory>,
        logEvent: (ProductModifierCategory) -> Unit
    ) {
        Logger.log("shouldLogUpsellViewEventPDP")
        if (mapOfUpsellModifiers.isEmpty()) return
        try {
            // Positions are looked up directly on the outer layout manager, and positions without
            // an attached view are skipped.
            val layoutManager = recyclerView.layoutManager ?: return
            for ((position, upsellModifier) in mapOfUpsellModifiers) {
                val itemView = layoutManager.findViewByPosition(position) ?: continue
                val rect = Rect()
                val visible = itemView.getGlobalVisibleRect(rect)
                if (visible && upsellModifier !in loggedUpsellViewModifiers) {
                    loggedUpsellViewModifiers.add(upsellModifier)
                    logEvent(upsellModifier)
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
