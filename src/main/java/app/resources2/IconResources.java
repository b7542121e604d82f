/*
 * Holds one fixed int resource id, assigned once in the static initializer.
 */
package app.resources2;

public abstract class IconResources {
    public static final int iconResId;

    static {
        iconResId = 2131231494;
    }
}
