/*
 * Binds the eight child views of the view_collapsed_order_details layout (two image views, two
 * constraint layouts and four text views) under a MaterialCardView root. inflate creates the
 * layout without attaching it, optionally adds it to the parent, and passes the root to bind. bind
 * fetches the children one by one in a fixed order, setting id before each lookup. It builds the
 * binding only when all eight exist; otherwise it throws with the first missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quavalor.texasroadhouse.R;

public final class CollapsedOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Field names drop the orderDetails prefix of their ids, so cartIcon is found under
   * R.id.orderDetailsCartIcon, and likewise for the rest. The exception is orderDetailsLayout,
   * which keeps its id's name.
   */
  @NonNull
  public final AppCompatImageView cartIcon;

  @NonNull
  public final ConstraintLayout cartIconLayout;

  @NonNull
  public final TextView cartSizeText;

  @NonNull
  public final TextView deliveryToText;

  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final ConstraintLayout orderDetailsLayout;

  @NonNull
  public final TextView orderTypeText;

  @NonNull
  public final TextView storeNameText;

  private CollapsedOrderDetailsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView cartIcon, @NonNull ConstraintLayout cartIconLayout,
      @NonNull TextView cartSizeText, @NonNull TextView deliveryToText,
      @NonNull AppCompatImageView downArrow, @NonNull ConstraintLayout orderDetailsLayout,
      @NonNull TextView orderTypeText, @NonNull TextView storeNameText) {
    this.rootView = rootView;
    this.cartIcon = cartIcon;
    this.cartIconLayout = cartIconLayout;
    this.cartSizeText = cartSizeText;
    this.deliveryToText = deliveryToText;
    this.downArrow = downArrow;
    this.orderDetailsLayout = orderDetailsLayout;
    this.orderTypeText = orderTypeText;
    this.storeNameText = storeNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsedOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. The explicit
    // addView then attaches the view, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.view_collapsed_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsedOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in constructor-argument order, starting with orderDetailsCartIcon. With several
    // children missing, only the earliest is reported, so removing two ids from the layout names
    // just the earlier one.
    missingId: {
      id = R.id.orderDetailsCartIcon;
      AppCompatImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.orderDetailsCartIconLayout;
      ConstraintLayout cartIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartIconLayout == null) {
        break missingId;
      }

      id = R.id.orderDetailsCartSize;
      TextView cartSizeText = ViewBindings.findChildViewById(rootView, id);
      if (cartSizeText == null) {
        break missingId;
      }

      id = R.id.orderDetailsDeliveryTo;
      TextView deliveryToText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryToText == null) {
        break missingId;
      }

      id = R.id.orderDetailsDownArrow;
      AppCompatImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.orderDetailsLayout;
      ConstraintLayout orderDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsLayout == null) {
        break missingId;
      }

      id = R.id.orderDetailsOrderType;
      TextView orderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeText == null) {
        break missingId;
      }

      id = R.id.orderDetailsStoreName;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException before any
      // binding exists.
      return new CollapsedOrderDetailsBinding((MaterialCardView) rootView, cartIcon, cartIconLayout,
          cartSizeText, deliveryToText, downArrow, orderDetailsLayout, orderTypeText, storeNameText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, the name ends in id/orderDetailsStoreName when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
