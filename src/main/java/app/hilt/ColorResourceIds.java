package app.hilt;

public abstract class ColorResourceIds {
    /**
     * Hard-coded resource IDs. They stop matching if the resource table is renumbered.
     */
    public static final int firstColorId = 2131099853;
    public static final int secondColorId = 2131099855;
    public static final int thirdColorId = 2131099857;

    // The names the location cards read these ids under.
    public static final int noScheduleTextColor = firstColorId;
    public static final int orderingUnavailable = secondColorId;
    public static final int scheduleTextColor = thirdColorId;
}
