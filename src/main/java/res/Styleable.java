/*
 * Re-exports the app's R.styleable values for ScrollingBackgroundView under a package of its own,
 * so views read them through these constants.
 */
package res;

import com.quavalor.texasroadhouse.R;

/**
 * The ScrollingBackgroundView styleable and the indices of its attributes.
 */
public abstract class Styleable {
    /**
     * The attribute array for obtainStyledAttributes. Each index below finds one attribute in the
     * TypedArray it returns.
     */
    public static final int[] ScrollingBackgroundView = R.styleable.ScrollingBackgroundView;
    public static final int ScrollingBackgroundView_drawable = R.styleable.ScrollingBackgroundView_drawable;
    public static final int ScrollingBackgroundView_offsetX = R.styleable.ScrollingBackgroundView_offsetX;
    public static final int ScrollingBackgroundView_offsetY = R.styleable.ScrollingBackgroundView_offsetY;
    public static final int ScrollingBackgroundView_recyclerViewId = R.styleable.ScrollingBackgroundView_recyclerViewId;
}
