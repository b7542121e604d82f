/*
 * Holds two fixed int resource ids, each assigned once in the static initializer.
 */
package app.resources2;

public abstract class StringResources {
    public static final int messageResId;
    public static final int titleResId;

    static {
        messageResId = 2132017247;
        titleResId = 2132017594;
    }
}
