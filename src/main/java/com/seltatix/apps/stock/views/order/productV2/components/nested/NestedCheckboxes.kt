package com.seltatix.apps.stock.views.order.productV2.components.nested

import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier

/**
 * A nested modifier view type where items are rendered as checkboxes.
 * Each checkbox represents a selectable modifier within a category.
 */
class NestedCheckboxes(modifier: ProductModifier) : NestedModifierViewItem(modifier)
