/*
 * Binds a checkout header layout holding a single TextView. inflate loads
 * R.layout.checkout_payment_method_header and bind checks that paymentMethodHeader exists under
 * the ConstraintLayout root before returning the binding. A missing header view surfaces as a
 * NullPointerException naming its resource id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.texasroadhouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutPaymentMethodHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentMethodHeader;

  private CheckoutPaymentMethodHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentMethodHeader) {
    this.rootView = rootView;
    this.paymentMethodHeader = paymentMethodHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentMethodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the header's root, not the parent; the
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.checkout_payment_method_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentMethodHeaderBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    // With one lookup, a break can only mean paymentMethodHeader was not found, and id still holds
    // that id for the message.
    missingId: {
      id = R.id.paymentMethodHeader;
      TextView paymentMethodHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodHeader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CheckoutPaymentMethodHeaderBinding((ConstraintLayout) rootView,
          paymentMethodHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
