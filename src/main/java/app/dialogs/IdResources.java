/*
 * Lists view ids as int constants copied from R.id; each must name an id declared in the layouts,
 * or this class fails to compile.
 */
package app.dialogs;

import com.quavalor.texasroadhouse.R;

/**
 * View ids that the list item and order card bindings look up.
 */
public abstract class IdResources {
    /**
     * The values are resource ids, not views; pass them to findViewById or
     * ViewBindings.findChildViewById.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int arrow = R.id.arrow;
    public static final int badge = R.id.badge;
    public static final int button = R.id.button;
    public static final int container = R.id.container;
    public static final int detailsContainer = R.id.detailsContainer;
    public static final int heading = R.id.heading;
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int message = R.id.message;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
}
