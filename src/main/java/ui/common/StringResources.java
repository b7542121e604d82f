package ui.common;

import com.quavalor.texasroadhouse.R;

/**
 * String resource ids that AccessibilityUtils reads.
 */
public abstract class StringResources {
    public static final int heading = R.string.heading;
}
