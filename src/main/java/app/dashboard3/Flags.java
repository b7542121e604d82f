/*
 * Feature check that is hard-coded to report enabled on every call.
 */
package app.dashboard3;

public abstract class Flags {

    public static boolean isEnabled() {

        return true;
    }
}
