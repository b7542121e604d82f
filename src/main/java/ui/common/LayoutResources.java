/*
 * Holds three layout resource id constants as compile-time values, inlined wherever code
 * references them.
 */
package ui.common;

/**
 * Layout resource ids.
 */
public abstract class LayoutResources {
    public static final int toolbarLayout = 2131558481;

    public static final int contentLayout = 2131558482;

    public static final int emptyStateLayout = 2131558483;
}
