/*
 * Holds typed references to a scrolling list screen: a load-more button, a ConstraintLayout Group,
 * an empty-state text and a RecyclerView under a NestedScrollView root. Only bind is provided, so
 * callers pass an already inflated view. It resolves the four children in order and throws for the
 * first one missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class ListBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton loadMoreButton;

    /**
     * A ConstraintLayout Group. It is looked up by id like the other views and must be present.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerList;

    private ListBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatButton loadMoreButton, @NonNull Group contentGroup,
            @NonNull TextView emptyText, @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.loadMoreButton = loadMoreButton;
        this.contentGroup = contentGroup;
        this.emptyText = emptyText;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Expects a view that is already inflated; this class offers no inflate method.
     */
    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        // Each check sets id before searching, so a break leaves id naming the view that was not
        // found.
        missingId: {
            id = ViewIds.loadMoreButton;
            AppCompatButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreButton == null) {
                break missingId;
            }

            id = ViewIds.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a NestedScrollView.
            return new ListBinding((NestedScrollView) rootView, loadMoreButton, contentGroup,
                    emptyText, recyclerList);
        }
        // The message carries the missing view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
