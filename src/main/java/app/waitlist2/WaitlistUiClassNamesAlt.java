/*
 * Holds the same class name string as WaitlistUiClassNames in its own mutable static field.
 */
package app.waitlist2;

public abstract class WaitlistUiClassNamesAlt {
    public static String className = "com.seltatix.libs.waitlist.ui.g";
}
