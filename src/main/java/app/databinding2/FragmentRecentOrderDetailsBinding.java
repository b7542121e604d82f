/*
 * View binding for fragment_recent_order_details with a ConstraintLayout root. bind first finds
 * the included layout's root by id and builds an ItemPdpOrdersBinding from it, then finds the
 * animated bubble. inflate creates the view tree and delegates to bind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.menu.animatedbubble.AnimatedBubble;

/**
 * Views of fragment_recent_order_details. alleVexLayout is a nested binding for an included
 * layout, not a plain view.
 */
public final class FragmentRecentOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemPdpOrdersBinding alleVexLayout;

  @NonNull
  public final AnimatedBubble productAddedBubble;

  private FragmentRecentOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPdpOrdersBinding alleVexLayout,
      @NonNull AnimatedBubble productAddedBubble) {
    this.rootView = rootView;
    this.alleVexLayout = alleVexLayout;
    this.productAddedBubble = productAddedBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recent_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_favorite_orders_layout;
      View alleVexLayout = ViewBindings.findChildViewById(rootView, id);
      if (alleVexLayout == null) {
        break missingId;
      }
      // The nested binding is built before the bubble is checked, so any failure inside
      // ItemPdpOrdersBinding.bind surfaces ahead of a missing-bubble error.
      ItemPdpOrdersBinding binding_alleVexLayout = ItemPdpOrdersBinding.bind(alleVexLayout);

      id = R.id.product_added_bubble;
      AnimatedBubble productAddedBubble = (AnimatedBubble) ViewBindings.findChildViewById(rootView, id);
      if (productAddedBubble == null) {
        break missingId;
      }

      return new FragmentRecentOrderDetailsBinding((ConstraintLayout) rootView,
          binding_alleVexLayout, productAddedBubble);
    }
    // id holds whichever lookup failed, so the message names that view. For example, an absent
    // bubble gives a message ending in id/product_added_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
