package app.hilt;

public abstract class DrawableResourceIds {
    /**
     * Hard-coded resource IDs. They stop matching if the resource table is renumbered.
     */
    public static final int firstDrawableId = 2131231029;
    public static final int secondDrawableId = 2131231030;
    public static final int thirdDrawableId = 2131231511;
}
