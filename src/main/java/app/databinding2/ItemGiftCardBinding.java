/*
 * Typed holder for a gift card row: an icon, a name, a suffix and a remove text under a
 * ConstraintLayout root. bind resolves the four children in a fixed order and builds the holder
 * only when all of them are present. The first missing child stops the lookup, and its resource
 * name goes into the NullPointerException. inflate feeds a freshly inflated row into bind,
 * attaching it to the parent first when asked.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class ItemGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftCardIcon;

  @NonNull
  public final TextView giftCardName;

  @NonNull
  public final TextView giftCardSuffix;

  @NonNull
  public final TextView removeGiftCard;

  private ItemGiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftCardIcon,
      @NonNull TextView giftCardName, @NonNull TextView giftCardSuffix,
      @NonNull TextView removeGiftCard) {
    this.rootView = rootView;
    this.giftCardIcon = giftCardIcon;
    this.giftCardName = giftCardName;
    this.giftCardSuffix = giftCardSuffix;
    this.removeGiftCard = removeGiftCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters without
    // attaching; attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.giftCardIcon;
      ImageView giftCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftCardIcon == null) {
        break missingId;
      }

      id = R.id.giftCardName;
      TextView giftCardName = ViewBindings.findChildViewById(rootView, id);
      if (giftCardName == null) {
        break missingId;
      }

      id = R.id.giftCardSuffix;
      TextView giftCardSuffix = ViewBindings.findChildViewById(rootView, id);
      if (giftCardSuffix == null) {
        break missingId;
      }

      // Lookups run icon, name, suffix, then remove, so a row missing both the suffix and the
      // remove view reports giftCardSuffix, the first absent id.
      id = R.id.removeGiftCard;
      TextView removeGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (removeGiftCard == null) {
        break missingId;
      }

      return new ItemGiftCardBinding((ConstraintLayout) rootView, giftCardIcon, giftCardName,
          giftCardSuffix, removeGiftCard);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
