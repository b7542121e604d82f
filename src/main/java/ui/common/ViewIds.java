/*
 * Gives Java and Kotlin callers the generated R.id values through one abstract class, each
 * constant named after the id it holds; it keeps no state and is never instantiated.
 */
package ui.common;

import com.quavalor.texasroadhouse.R;

/**
 * Ids of the views that ToolbarActivity looks up in its screens' layouts.
 */
public abstract class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int content = R.id.content;
    public static final int emptyState = R.id.emptyState;
    public static final int header = R.id.header;
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;
    public static final int icon = R.id.icon;
    public static final int animation_view = R.id.animation_view;
    public static final int success_animation_view = R.id.success_animation_view;
}
