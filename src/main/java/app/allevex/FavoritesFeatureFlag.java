/*
 * Reports the favorites feature as enabled, since isEnabled returns true unconditionally.
 */
package app.allevex;

public abstract class FavoritesFeatureFlag {
    public static boolean isEnabled(){
        return true;
    }
}
