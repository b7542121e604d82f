package com.seltatix.apps.stock.views.order.productV2.components.nested

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier

/**
 * A nested modifier view type where items are rendered as clickable cards.
 * Each card visually reflects its selection state and triggers selection events
 * when tapped.
 */
class NestedCards(modifier: ProductModifier) : NestedModifierViewItem(modifier)
