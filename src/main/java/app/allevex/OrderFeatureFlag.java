/*
 * Reports the order feature as enabled, since isEnabled returns true unconditionally.
 */
package app.allevex;

public abstract class OrderFeatureFlag {
    public static boolean isEnabled(){
        return true;
    }
}
