/*
 * Availability check that is hard-coded to return true on every call.
 */
package app.dashboard3;

public abstract class Toggles {

    public static boolean isAvailable() {

        return true;
    }
}
