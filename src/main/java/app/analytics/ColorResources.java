package app.analytics;

import com.quavalor.texasroadhouse.R;

/**
 * Colour resource ids that LinkLauncher reads.
 */
public abstract class ColorResources {
    public static final int primary = R.color.colorPrimary;
}
