package ui.common;

/**
 * String resource ids of the date picker dialog's buttons (DatePickerDialogHelper).
 */
public abstract class DatePickerStringResources {
    public static final int positiveButton = android.R.string.ok;
    public static final int negativeButton = android.R.string.cancel;
}
