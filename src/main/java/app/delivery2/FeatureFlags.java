/*
 * isEnabled always returns true, so any check against it takes the enabled path.
 */
package app.delivery2;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
