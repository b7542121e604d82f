/*
 * Holds one dimension resource id constant, spacing, as a compile-time value.
 */
package ui.common;

public abstract class DimensionResources {
    public static final int spacing = 2131165307;

}
