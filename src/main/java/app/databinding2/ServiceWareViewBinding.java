/*
 * Binds a service-ware options layout: three text views, a check box, a ConstraintLayout group and
 * a quantity container wrapped in its own binding, all inside a ConstraintLayout. inflate creates
 * the tree and hands the root to bind. bind resolves each child by id in order and converts the
 * quantity container view into a QuantityBinding. It either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class ServiceWareViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView includeSilverMessage;

  @NonNull
  public final TextView includeSilverWareCountHeader;

  @NonNull
  public final TextView includeSilverWareHeader;

  /**
   * This holds a binding object, not a view. bind builds it from the view with id
   * R.id.quantityContainer.
   */
  @NonNull
  public final QuantityBinding quantityContainer;

  @NonNull
  public final Group serviceWareQuantityGroup;

  @NonNull
  public final AppCompatCheckBox silverWareCheckBox;

  private ServiceWareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView includeSilverMessage, @NonNull TextView includeSilverWareCountHeader,
      @NonNull TextView includeSilverWareHeader, @NonNull QuantityBinding quantityContainer,
      @NonNull Group serviceWareQuantityGroup, @NonNull AppCompatCheckBox silverWareCheckBox) {
    this.rootView = rootView;
    this.includeSilverMessage = includeSilverMessage;
    this.includeSilverWareCountHeader = includeSilverWareCountHeader;
    this.includeSilverWareHeader = includeSilverWareHeader;
    this.quantityContainer = quantityContainer;
    this.serviceWareQuantityGroup = serviceWareQuantityGroup;
    this.silverWareCheckBox = silverWareCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceWareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes the returned view this layout's root, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.service_ware_view_layout, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceWareViewBinding bind(@NonNull View rootView) {
    int id;
    // break leaves this block with id holding the failed lookup. For example, a missing
    // R.id.serviceWareQuantityGroup is reported after the quantity binding has already been built,
    // and the check box is never searched.
    missingId: {
      id = R.id.includeSilverMessage;
      TextView includeSilverMessage = ViewBindings.findChildViewById(rootView, id);
      if (includeSilverMessage == null) {
        break missingId;
      }

      id = R.id.includeSilverWareCountHeader;
      TextView includeSilverWareCountHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSilverWareCountHeader == null) {
        break missingId;
      }

      id = R.id.includeSilverWareHeader;
      TextView includeSilverWareHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSilverWareHeader == null) {
        break missingId;
      }

      id = R.id.quantityContainer;
      // Fetched as a plain View because QuantityBinding.bindQuantity wraps it below, rather than
      // storing it directly.
      View quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }
      // This runs only after the null check above, so bindQuantity never receives null. The group
      // and the check box are searched after it.
      QuantityBinding binding_quantityContainer = QuantityBinding.bindQuantity(quantityContainer);

      id = R.id.serviceWareQuantityGroup;
      Group serviceWareQuantityGroup = ViewBindings.findChildViewById(rootView, id);
      if (serviceWareQuantityGroup == null) {
        break missingId;
      }

      id = R.id.silverWareCheckBox;
      AppCompatCheckBox silverWareCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (silverWareCheckBox == null) {
        break missingId;
      }

      return new ServiceWareViewBinding((ConstraintLayout) rootView, includeSilverMessage,
          includeSilverWareCountHeader, includeSilverWareHeader, binding_quantityContainer,
          serviceWareQuantityGroup, silverWareCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
