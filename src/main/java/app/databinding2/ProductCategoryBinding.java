/*
 * View binding for the fragment_product_category layout with a ConstraintLayout root and six
 * required children. They are an order-details header, a blur view, a bottom order-details view, a
 * spacer, an animated bubble and a recycler view. inflate builds the tree, optionally adds it to a
 * parent, and passes it to bind. bind finds each child by id in declaration order and throws on
 * the first one that is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.menu.animatedbubble.AnimatedBubble;
import com.seltatix.apps.stock.widgets.BasketConnectedOrderDetailsView;
import com.seltatix.apps.stock.widgets.BottomOrderDetailsView;

public final class ProductCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasketConnectedOrderDetailsView orderDetailsHeader;

  /**
   * Kept as a plain View, so bind applies no cast and any view type is accepted for this id.
   */
  @NonNull
  public final View pcpBlurView;

  @NonNull
  public final BottomOrderDetailsView pcpBottomOrderDetailsView;

  @NonNull
  public final Space pcpBottomSpacing;

  @NonNull
  public final AnimatedBubble productAddedBubble;

  @NonNull
  public final RecyclerView recyclerView;

  private ProductCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasketConnectedOrderDetailsView orderDetailsHeader, @NonNull View pcpBlurView,
      @NonNull BottomOrderDetailsView pcpBottomOrderDetailsView, @NonNull Space pcpBottomSpacing,
      @NonNull AnimatedBubble productAddedBubble, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.orderDetailsHeader = orderDetailsHeader;
    this.pcpBlurView = pcpBlurView;
    this.pcpBottomOrderDetailsView = pcpBottomOrderDetailsView;
    this.pcpBottomSpacing = pcpBottomSpacing;
    this.productAddedBubble = productAddedBubble;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attachToParent only controls the addView below. A true flag
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and a break leaves id naming the first missing view. For
    // example, if the header is present but the blur view is missing, id is R.id.pcpBlurView and
    // no later lookup runs.
    missingId: {
      id = R.id.orderDetailsHeader;
      BasketConnectedOrderDetailsView orderDetailsHeader =
          (BasketConnectedOrderDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsHeader == null) {
        break missingId;
      }

      id = R.id.pcpBlurView;
      View pcpBlurView = ViewBindings.findChildViewById(rootView, id);
      if (pcpBlurView == null) {
        break missingId;
      }

      id = R.id.pcpBottomOrderDetailsView;
      BottomOrderDetailsView pcpBottomOrderDetailsView =
          (BottomOrderDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (pcpBottomOrderDetailsView == null) {
        break missingId;
      }

      id = R.id.pcpBottomSpacing;
      Space pcpBottomSpacing = (Space) ViewBindings.findChildViewById(rootView, id);
      if (pcpBottomSpacing == null) {
        break missingId;
      }

      id = R.id.product_added_bubble;
      AnimatedBubble productAddedBubble = (AnimatedBubble) ViewBindings.findChildViewById(rootView, id);
      if (productAddedBubble == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProductCategoryBinding((ConstraintLayout) rootView, orderDetailsHeader, pcpBlurView,
          pcpBottomOrderDetailsView, pcpBottomSpacing, productAddedBubble, recyclerView);
    }
    // The message uses the resource name rather than the numeric id, for example a name ending in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
