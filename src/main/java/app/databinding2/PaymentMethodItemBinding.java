/*
 * Binds a payment method row: a text view, an image view and a radio button in a ConstraintLayout.
 * inflate creates the tree from the item layout and passes its root to bind. bind finds the three
 * children by id in declaration order. It either builds the binding or throws an exception naming
 * the first missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class PaymentMethodItemBinding implements ViewBinding {
  /**
   * The root stays private. Callers reach it through getRoot, which returns it typed as
   * ConstraintLayout rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addPaymentMethodText;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatRadioButton cardNameRadioButton;

  private PaymentMethodItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatTextView addPaymentMethodText,
                                   @NonNull AppCompatImageView cardImage,
                                   @NonNull AppCompatRadioButton cardNameRadioButton) {
    this.rootView = rootView;
    this.addPaymentMethodText = addPaymentMethodText;
    this.cardImage = cardImage;
    this.cardNameRadioButton = cardNameRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the result is the row's root, while a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_new_payment_method, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the lookup that failed. For example, with no
    // cardNameRadioButton in the tree, the first two lookups succeed and the message names
    // R.id.cardNameRadioButton.
    missingId: {
      id = R.id.addPaymentMethodText;
      AppCompatTextView addPaymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodText == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNameRadioButton;
      AppCompatRadioButton cardNameRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cardNameRadioButton == null) {
        break missingId;
      }

      return new PaymentMethodItemBinding((ConstraintLayout) rootView, addPaymentMethodText,
          cardImage, cardNameRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
