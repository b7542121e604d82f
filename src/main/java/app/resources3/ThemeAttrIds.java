package app.resources3;

/**
 * Assigned in a static block, so these are not compile-time constants.
 */
public abstract class ThemeAttrIds {
    public static final int attrFirst;
    public static final int attrSecond;

    static {
        attrFirst = 2130969238;
        attrSecond = 2130969914;
    }

    // The names the text input layout reads these ids under; set after the static block.
    public static final int appTextInputLayoutStyle = attrFirst;
    public static final int stateError = attrSecond;
}
