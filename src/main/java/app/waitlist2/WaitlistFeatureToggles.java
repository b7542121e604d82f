/*
 * Reports the waitlist feature as toggled on: isEnabled always returns true.
 */
package app.waitlist2;

public abstract class WaitlistFeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
