/*
 * Holds typed references to the eleven ID'd views of a delivery address selection screen, rooted
 * in a NestedScrollView. inflate creates the tree from delivery_address_selection_fragment_layout
 * and passes its root to bind. bind resolves the eleven children in a fixed order. It either
 * returns a binding whose fields are final or throws a NullPointerException naming the first
 * absent ID. The fields are public, so callers work on the views directly, and the binding keeps
 * no other state.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class DeliveryAddressSelectionBinding implements ViewBinding {
  /**
   * The root is kept private and is exposed only through getRoot(), which returns it typed as
   * NestedScrollView rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field is typed as FrameLayout, so the layout must declare this ID on a FrameLayout or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException, and the same holds
   * for every field here.
   */
  @NonNull
  public final FrameLayout autocompleteFragmentContainer;

  @NonNull
  public final LinearLayout deliveryAddressOutOfRangeLayout;

  /**
   * The binding only holds this RecyclerView. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView deliveryAddressRecyclerView;

  @NonNull
  public final ConstraintLayout deliveryAutoCompleteLayout;

  @NonNull
  public final TextView deliveryHelperLabel;

  @NonNull
  public final AppCompatImageView deliveryNoSavedAddressImage;

  @NonNull
  public final ConstraintLayout deliveryNoSavedAddressLayout;

  @NonNull
  public final TextView deliveryNoSavedAddressTitle;

  @NonNull
  public final LinearLayout deliverySavedAddressLayout;

  /**
   * Both switch buttons are AppCompatButton, and bind checks this one before the pickup button. If
   * both are missing, the error names this one.
   */
  @NonNull
  public final AppCompatButton deliverySwitchToElvetroBtn;

  @NonNull
  public final AppCompatButton deliverySwitchToPickupBtn;

  private DeliveryAddressSelectionBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout autocompleteFragmentContainer,
      @NonNull LinearLayout deliveryAddressOutOfRangeLayout,
      @NonNull RecyclerView deliveryAddressRecyclerView,
      @NonNull ConstraintLayout deliveryAutoCompleteLayout,
      @NonNull TextView deliveryHelperLabel,
      @NonNull AppCompatImageView deliveryNoSavedAddressImage,
      @NonNull ConstraintLayout deliveryNoSavedAddressLayout,
      @NonNull TextView deliveryNoSavedAddressTitle,
      @NonNull LinearLayout deliverySavedAddressLayout,
      @NonNull AppCompatButton deliverySwitchToElvetroBtn,
      @NonNull AppCompatButton deliverySwitchToPickupBtn) {
    this.rootView = rootView;
    this.autocompleteFragmentContainer = autocompleteFragmentContainer;
    this.deliveryAddressOutOfRangeLayout = deliveryAddressOutOfRangeLayout;
    this.deliveryAddressRecyclerView = deliveryAddressRecyclerView;
    this.deliveryAutoCompleteLayout = deliveryAutoCompleteLayout;
    this.deliveryHelperLabel = deliveryHelperLabel;
    this.deliveryNoSavedAddressImage = deliveryNoSavedAddressImage;
    this.deliveryNoSavedAddressLayout = deliveryNoSavedAddressLayout;
    this.deliveryNoSavedAddressTitle = deliveryNoSavedAddressTitle;
    this.deliverySavedAddressLayout = deliverySavedAddressLayout;
    this.deliverySwitchToElvetroBtn = deliverySwitchToElvetroBtn;
    this.deliverySwitchToPickupBtn = deliverySwitchToPickupBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAddressSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    // That root is what bind expects, and attaching happens separately below.
    View root = inflater.inflate(R.layout.delivery_address_selection_fragment_layout, parent, false);
    // Callers that pass attachToParent true must pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAddressSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after this block can report which one
    // failed. For example, a layout lacking only deliveryHelperLabel passes four lookups, breaks
    // on the fifth and throws naming deliveryHelperLabel.
    missingId: {
      id = R.id.autocompleteFragmentContainer;
      FrameLayout autocompleteFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteFragmentContainer == null) {
        break missingId;
      }

      id = R.id.deliveryAddressOutOfRangeLayout;
      LinearLayout deliveryAddressOutOfRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressOutOfRangeLayout == null) {
        break missingId;
      }

      id = R.id.deliveryAddressRecyclerView;
      RecyclerView deliveryAddressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressRecyclerView == null) {
        break missingId;
      }

      id = R.id.deliveryAutoCompleteLayout;
      ConstraintLayout deliveryAutoCompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAutoCompleteLayout == null) {
        break missingId;
      }

      id = R.id.deliveryHelperLabel;
      TextView deliveryHelperLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryHelperLabel == null) {
        break missingId;
      }

      id = R.id.deliveryNoSavedAddressImage;
      AppCompatImageView deliveryNoSavedAddressImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoSavedAddressImage == null) {
        break missingId;
      }

      id = R.id.deliveryNoSavedAddressLayout;
      ConstraintLayout deliveryNoSavedAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoSavedAddressLayout == null) {
        break missingId;
      }

      id = R.id.deliveryNoSavedAddressTitle;
      TextView deliveryNoSavedAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoSavedAddressTitle == null) {
        break missingId;
      }

      id = R.id.deliverySavedAddressLayout;
      LinearLayout deliverySavedAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliverySavedAddressLayout == null) {
        break missingId;
      }

      id = R.id.deliverySwitchToElvetroBtn;
      AppCompatButton deliverySwitchToElvetroBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliverySwitchToElvetroBtn == null) {
        break missingId;
      }

      id = R.id.deliverySwitchToPickupBtn;
      AppCompatButton deliverySwitchToPickupBtn = ViewBindings.findChildViewById(rootView, id);
      if (deliverySwitchToPickupBtn == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded. The cast requires the layout
      // root to be a NestedScrollView, or it throws ClassCastException.
      return new DeliveryAddressSelectionBinding((NestedScrollView) rootView,
          autocompleteFragmentContainer, deliveryAddressOutOfRangeLayout,
          deliveryAddressRecyclerView, deliveryAutoCompleteLayout, deliveryHelperLabel,
          deliveryNoSavedAddressImage, deliveryNoSavedAddressLayout, deliveryNoSavedAddressTitle,
          deliverySavedAddressLayout, deliverySwitchToElvetroBtn, deliverySwitchToPickupBtn);
    }
    // getResourceName turns the numeric ID held in id into its package:type/entry name, so the
    // message shows a readable ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
