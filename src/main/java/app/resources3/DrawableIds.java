package app.resources3;

/**
 * Assigned in a static block, so this is not a compile-time constant.
 */
public abstract class DrawableIds {
    public static final int drawableId;

    static {
        drawableId = 2131230958;
    }

    // The name the text input layout reads this id under; set after the static block.
    public static final int inputBackground = drawableId;
}
