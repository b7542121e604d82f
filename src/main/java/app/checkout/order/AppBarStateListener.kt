/*
 * Turns AppBarLayout scroll offsets into three states and calls a hook only when the state
 * changes. Subclasses override onExpanded, onCollapsed or onIdle, and onOffsetChanged receives the
 * offsets.
 */
package app.checkout.order

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

open class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as EXPANDED, so an offset of 0 on the first callback does not call onExpanded.
     */
    private var currentState = AppBarState.EXPANDED
    
    open fun onExpanded() {}
    open fun onCollapsed() {}
    open fun onIdle() {}
    
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> {
                if (currentState != AppBarState.EXPANDED) {
                    onExpanded()
                }
                currentState = AppBarState.EXPANDED
            }
            // The offset is negative while scrolled, hence abs; for example, an offset of -300
            // with totalScrollRange 300 counts as collapsed.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (currentState != AppBarState.COLLAPSED) {
                    onCollapsed()
                }
                currentState = AppBarState.COLLAPSED
            }
            else -> {
                if (currentState != AppBarState.IDLE) {
                    onIdle()
                }
                currentState = AppBarState.IDLE
            }
        }
    }
    
    fun isExpanded(): Boolean = currentState == AppBarState.EXPANDED
    
    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }
}
