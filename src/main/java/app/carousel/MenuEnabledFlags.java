/*
 * Flag holder whose isEnabled always returns true and keeps no state.
 */
package app.carousel;

public abstract class MenuEnabledFlags {

    public static boolean isEnabled() {
        return true;
    }

}
