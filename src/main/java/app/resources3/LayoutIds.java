/*
 * Holds three consecutive layout resource ids, each assigned once in the static initializer.
 */
package app.resources3;

public abstract class LayoutIds {
    public static final int layoutFirst;
    public static final int layoutSecond;
    public static final int layoutThird;

    static {
        layoutFirst = 2131558734;
        layoutSecond = 2131558735;
        layoutThird = 2131558736;
    }
}
