/*
 * Drag callback whose canDrag returns false, so an app bar using it cannot be dragged by touch.
 */
package com.seltatix.apps.stock.views.store

import com.google.android.material.appbar.AppBarLayout

internal class NoAppBarDragBehavior : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        // Disable dragging
        return false
    }
}
