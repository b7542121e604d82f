/*
 * Gives typed access to the two order-details child views of the view_bottom_order_details layout,
 * whose root is a CoordinatorLayout. A caller either calls inflate, which hands the new root to
 * bind, or calls bind directly on a root that is already inflated. bind looks up both children by
 * id and, if one is absent, throws a NullPointerException that names the first id it could not
 * find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.widgets.CollapsedOrderDetailsView;
import com.seltatix.apps.stock.widgets.ExpandedOrderDetailsView;

public final class BottomOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsedOrderDetailsView collapsedOrderDetails;

  @NonNull
  public final ExpandedOrderDetailsView expandedOrderDetails;

  private BottomOrderDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsedOrderDetailsView collapsedOrderDetails,
      @NonNull ExpandedOrderDetailsView expandedOrderDetails) {
    this.rootView = rootView;
    this.collapsedOrderDetails = collapsedOrderDetails;
    this.expandedOrderDetails = expandedOrderDetails;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_bottom_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Example: if collapsedOrderDetails is found but expandedOrderDetails is not, id still holds
      // R.id.expandedOrderDetails at the break, so that is the name reported.
      id = R.id.collapsedOrderDetails;
      CollapsedOrderDetailsView collapsedOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (collapsedOrderDetails == null) {
        break missingId;
      }

      id = R.id.expandedOrderDetails;
      ExpandedOrderDetailsView expandedOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (expandedOrderDetails == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException.
      return new BottomOrderDetailsBinding((CoordinatorLayout) rootView, collapsedOrderDetails,
          expandedOrderDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
