/*
 * Holds the same class name string as WaitlistFragmentClassNames in its own mutable static field.
 */
package app.waitlist2;

public abstract class WaitlistFragmentClassNamesAlt {
    public static String className = "com.seltatix.libs.waitlist.ui.b";
}
