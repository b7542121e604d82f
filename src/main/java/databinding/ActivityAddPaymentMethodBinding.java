/*
 * Gives the add-payment-method screen its two option buttons as typed fields. inflate creates the
 * layout, and bind finds each button by id in turn before the private constructor stores them. If
 * a lookup fails, binding throws a NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

/**
 * Binds the add-payment-method screen: one option for a credit card, one for a gift card.
 */
public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button creditCardOption;

  @NonNull
  public final Button giftCardOption;

  private ActivityAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull Button creditCardOption, @NonNull Button giftCardOption) {
    this.rootView = rootView;
    this.creditCardOption = creditCardOption;
    this.giftCardOption = giftCardOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params set on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only afterwards; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id on the absent view and jumps past the return to the throw below.
    missingId: {
      id = R.id.creditCardOption;
      Button creditCardOption = ViewBindings.findChildViewById(rootView, id);
      if (creditCardOption == null) {
        break missingId;
      }

      id = R.id.giftCardOption;
      Button giftCardOption = ViewBindings.findChildViewById(rootView, id);
      if (giftCardOption == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityAddPaymentMethodBinding((LinearLayout) rootView, creditCardOption, giftCardOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
