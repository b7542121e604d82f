package app.hilt;

public abstract class DrawableResourceIds {
    /**
     * Hard-coded resource IDs. They stop matching if the resource table is renumbered.
     */
    public static final int firstDrawableId = 2131231029;
    public static final int secondDrawableId = 2131231030;
    public static final int thirdDrawableId = 2131231511;

    // The names the location cards and search pages read these ids under.
    public static final int favoriteSelectedIcon = firstDrawableId;
    public static final int favoriteUnselectedIcon = secondDrawableId;
    public static final int listDivider = thirdDrawableId;
}
