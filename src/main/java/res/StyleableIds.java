/*
 * Re-exports the app's R.styleable values for EmptyStateView, so the view reads its attributes
 * through these constants.
 */
package res;

import com.quavalor.texasroadhouse.R;

/**
 * The EmptyStateView styleable and the indices of its attributes.
 */
public abstract class StyleableIds {
    /**
     * The array for obtainStyledAttributes, which the indices below point into.
     */
    public static final int[] EmptyStateView = R.styleable.EmptyStateView;
    public static final int EmptyStateView_description = R.styleable.EmptyStateView_description;
    public static final int EmptyStateView_description2 = R.styleable.EmptyStateView_description2;
    public static final int EmptyStateView_header = R.styleable.EmptyStateView_header;
    public static final int EmptyStateView_icon = R.styleable.EmptyStateView_icon;
}
