/*
 * Feature check whose isEnabled returns true on every call.
 */
package app.navigation;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
