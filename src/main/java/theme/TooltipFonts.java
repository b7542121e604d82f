package theme;

import com.quavalor.texasroadhouse.R;

/**
 * Font resource ids of the tutorial bubbles' text.
 */
public abstract class TooltipFonts {
    public static final int regular = R.font.tooltip_regular;
}
