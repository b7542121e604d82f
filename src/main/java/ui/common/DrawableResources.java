/*
 * Holds drawable resource id constants; ToolbarActivity's applyNavigationIcon sets navigationIcon
 * on the toolbar.
 */
package ui.common;

public abstract class DrawableResources {
    public static final int placeholderIcon = 2131231511;
    /**
     * Default navigation bar icon
     */
    public static final int navigationIcon = 2131231016;
}
