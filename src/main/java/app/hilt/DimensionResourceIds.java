package app.hilt;

public abstract class DimensionResourceIds {
    /**
     * Hard-coded resource IDs. They stop matching if the resource table is renumbered.
     */
    public static final int firstDimenId = 2131165414;
    public static final int secondDimenId = 2131165415;
    public static final int thirdDimenId = 2131165416;

    // The names the location search pages read these ids under.
    public static final int itemBottomMargin = firstDimenId;
    public static final int itemHorizontalMargin = secondDimenId;
    public static final int itemTopMargin = thirdDimenId;
}
