/*
 * Binds the recents tab layout: a customer-facing message include, an empty-state view, a
 * RecyclerView and a top spacer inside a ConstraintLayout root. inflate inflates the layout and
 * passes the root to bind. bind looks up the four views in order and wraps the include in
 * CustomerFacingMessageBinding. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.EmptyStateView;

public final class FragmentRecentTabBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a binding of the included layout, not as a view. bind builds it from the view with id
   * customer_facing_message_layout.
   */
  public final CustomerFacingMessageBinding customerFacingMessage;

  public final EmptyStateView emptyStateView;

  public final RecyclerView recentsTabRecyclerView;

  public final Space recentsTabTopSpacing;

  private FragmentRecentTabBinding(ConstraintLayout rootView,
      CustomerFacingMessageBinding customerFacingMessage,
      EmptyStateView emptyStateView, RecyclerView recentsTabRecyclerView,
      Space recentsTabTopSpacing) {
    this.rootView = rootView;
    this.customerFacingMessage = customerFacingMessage;
    this.emptyStateView = emptyStateView;
    this.recentsTabRecyclerView = recentsTabRecyclerView;
    this.recentsTabTopSpacing = recentsTabTopSpacing;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers always supply a parent argument. It may be null only
   * when attachToParent is false, since addView is called on it otherwise.
   */
  public static FragmentRecentTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here; attaching separately keeps the
    // return value as the layout root.
    View root = inflater.inflate(R.layout.fragment_recent_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order message, empty state, recycler, spacer. If more than one is
   * missing, the first in that order names the error.
   */
  public static FragmentRecentTabBinding bind(View rootView) {
    // Each missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.customer_facing_message_layout;
      View customerFacingMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (customerFacingMessage == null) {
        break missingId;
      }
      // Built only after the null check, so bind of the included binding never sees null.
      CustomerFacingMessageBinding binding_customerFacingMessage = CustomerFacingMessageBinding.bind(customerFacingMessage);

      id = R.id.empty_state;
      EmptyStateView emptyStateView = (EmptyStateView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recentsTabRecyclerView;
      RecyclerView recentsTabRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recentsTabRecyclerView == null) {
        break missingId;
      }

      id = R.id.recentsTabTopSpacing;
      Space recentsTabTopSpacing = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recentsTabTopSpacing == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed; another root type
      // fails here with ClassCastException.
      return new FragmentRecentTabBinding((ConstraintLayout) rootView, binding_customerFacingMessage,
          emptyStateView, recentsTabRecyclerView, recentsTabTopSpacing);
    }
    // id holds the value from the failed lookup and is turned into package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
