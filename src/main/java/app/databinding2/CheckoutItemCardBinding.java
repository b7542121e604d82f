/*
 * Holds the four required children of checkout_item_card_layout under a ConstraintLayout root.
 * inflate creates the tree and defers to bind, which resolves the children in a fixed order. bind
 * builds the instance only when all four are found. Otherwise it throws with the resource name of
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

public final class CheckoutItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatRadioButton cardNameRadioButton;

  @NonNull
  public final AppCompatTextView endingInText;

  @NonNull
  public final AppCompatTextView expirationDate;

  private CheckoutItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardImage, @NonNull AppCompatRadioButton cardNameRadioButton,
      @NonNull AppCompatTextView endingInText, @NonNull AppCompatTextView expirationDate) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNameRadioButton = cardNameRadioButton;
    this.endingInText = endingInText;
    this.expirationDate = expirationDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately so that root stays the inflated layout. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.checkout_item_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutItemCardBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the exit path after the labelled block can report it.
    int id;
    missingId: {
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

      // The field endingInText is filled from the id endingInTextView, so a rename on either side
      // must keep this pairing.
      id = R.id.endingInTextView;
      AppCompatTextView endingInText = ViewBindings.findChildViewById(rootView, id);
      if (endingInText == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      AppCompatTextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CheckoutItemCardBinding((ConstraintLayout) rootView, cardImage,
          cardNameRadioButton, endingInText, expirationDate);
    }
    // getResourceName yields the qualified name, so the message reads like "Missing required view
    // with ID: <package>:id/expirationDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
