/*
 * Holds two color resource ids, each fixed once in the static initializer.
 */
package app.resources3;

public abstract class ColorIds {
    public static final int colorFirst;
    public static final int colorSecond;

    static {
        colorFirst = 2131100845;
        colorSecond = 2131100899;
    }
}
