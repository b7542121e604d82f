package theme;

import com.quavalor.texasroadhouse.R;

/**
 * Colour resource ids of the tutorial bubbles: primary for the border, secondary for the fill.
 */
public abstract class BubbleColors {
    public static final int primary = R.color.tooltip_border;
    public static final int secondary = R.color.tooltip_background;
}
