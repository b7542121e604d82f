/*
 * Holds a fully qualified class name string in a mutable static field.
 */
package app.waitlist2;

public abstract class WaitlistFragmentClassNames {
    public static String className = "com.seltatix.libs.waitlist.ui.b";
}
