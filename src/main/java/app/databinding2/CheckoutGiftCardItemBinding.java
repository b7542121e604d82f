/*
 * Binds one gift-card row of the checkout screen: the card image, a radio button for choosing the
 * card, the ending-in text and the balance text. inflate loads
 * R.layout.checkout_item_gift_card_layout and passes its root to bind, which looks up the four
 * children in order and fails on the first one it cannot find. The binding holds no state beyond
 * these final view references, so a row adapter can inflate once and reuse the fields on each
 * bind.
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

import com.quavalor.texasroadhouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutGiftCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardImage;

  /**
   * Despite the field name, the view is cast to AppCompatRadioButton, so the layout must declare a
   * radio button under this id.
   */
  @NonNull
  public final AppCompatRadioButton cardNameCheckBox;

  @NonNull
  public final AppCompatTextView endingInText;

  @NonNull
  public final AppCompatTextView giftCardBalance;

  private CheckoutGiftCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardImage, @NonNull AppCompatRadioButton cardNameCheckBox,
      @NonNull AppCompatTextView endingInText, @NonNull AppCompatTextView giftCardBalance) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardNameCheckBox = cardNameCheckBox;
    this.endingInText = endingInText;
    this.giftCardBalance = giftCardBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutGiftCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach stays false so the returned view is the
    // row's own root, which bind expects.
    View root = inflater.inflate(R.layout.checkout_item_gift_card_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. List adapters usually pass false and let the list attach the row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutGiftCardItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Falling out of this block happens only through a break, so id then names the missing child.
    // For example, a layout lacking endingInTextView passes the first two lookups and reports
    // endingInTextView.
    missingId: {
      id = R.id.cardImage;
      AppCompatImageView cardImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardNameCheckBox;
      AppCompatRadioButton cardNameCheckBox = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (cardNameCheckBox == null) {
        break missingId;
      }

      id = R.id.endingInTextView;
      AppCompatTextView endingInText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (endingInText == null) {
        break missingId;
      }

      id = R.id.giftCardBalance;
      AppCompatTextView giftCardBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardBalance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CheckoutGiftCardItemBinding((ConstraintLayout) rootView, cardImage,
          cardNameCheckBox, endingInText, giftCardBalance);
    }
    // The lookup order decides which id the message names when several children are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
