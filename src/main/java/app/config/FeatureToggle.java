/*
 * Reports the feature as on; isEnabled returns true in every case.
 */
package app.config;

public abstract class FeatureToggle {
   public static boolean isEnabled() { return true; }
}
