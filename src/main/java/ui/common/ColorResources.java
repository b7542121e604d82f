/*
 * Exposes color resource ids as compile-time constants, inlined into each class that reads them.
 */
package ui.common;

/**
 * Color resource ids.
 */
public abstract class ColorResources {
    public static final int colorIcon = 2131099773;
    public static final int colorPrimary = 2131099756;
    public static final int colorText = 2131099774;
}
