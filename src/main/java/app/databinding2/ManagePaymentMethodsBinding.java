/*
 * Binds a payment-methods screen whose root is a swipe-to-refresh layout holding an empty-state
 * view and a recycler view. inflateView inflates the layout and passes the root to bindView.
 * bindView looks up each required child by id and throws a NullPointerException that names the
 * first id it cannot find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.EmptyStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManagePaymentMethodsBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout rootLayout;
    @NonNull
    public final EmptyStateView emptyState;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private ManagePaymentMethodsBinding(
        @NonNull final SwipeRefreshLayout rootLayout,
        @NonNull final EmptyStateView emptyState,
        @NonNull final RecyclerView recyclerView,
        @NonNull final SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ManagePaymentMethodsBinding bindView(@NonNull final View view) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. Leaving the
        // block without a return means a lookup failed, and id then still holds the id that was
        // not found.
        missingId: {
            // id is set before each lookup, so the message names the view that failed. For
            // example, a missing recycler view reports the recyclerView resource name.
            id = R.id.emptyState;
            final EmptyStateView emptyState = (EmptyStateView) ViewBindings.findChildViewById(view, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The passed view is itself the refresh layout, so it must be a SwipeRefreshLayout, or
            // this cast throws ClassCastException.
            final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;

            return new ManagePaymentMethodsBinding((SwipeRefreshLayout) view, emptyState, recyclerView,
                refreshLayout);
        }
        // getResourceName returns the id in package:type/entry form, which is appended to the
        // message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ManagePaymentMethodsBinding inflateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container, final boolean attachToParent) {
        // Inflated with attachToRoot false, so layout params are built from container but the view
        // is added by hand below. When attachToParent is true, container must not be null.
        final View root = inflater.inflate(R.layout.fragmnet_manage_payment_methods, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bindView(root);
    }
}
