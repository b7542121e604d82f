/*
 * Binds the views of the item_card layout to typed fields, so callers do not repeat view lookups.
 * inflate builds the view tree and hands its root to bind. bind finds four required children by
 * ID, casts the root to ConstraintLayout and wraps them all in one binding whose fields cannot be
 * reassigned. A missing child ends in a NullPointerException that names the absent ID.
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

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expiredLabel;

  @NonNull
  public final TextView nameCardText;

  @NonNull
  public final TextView removeLabel;

  @NonNull
  public final ImageView typeCardIcon;

  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expiredLabel,
      @NonNull TextView nameCardText, @NonNull TextView removeLabel,
      @NonNull ImageView typeCardIcon) {
    this.rootView = rootView;
    this.expiredLabel = expiredLabel;
    this.nameCardText = nameCardText;
    this.removeLabel = removeLabel;
    this.typeCardIcon = typeCardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, because true would make
    // inflate return the parent instead of the layout's own root. Attaching is done by hand just
    // below, and the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing one. For example, with no typeCard child the message ends with id/typeCard. Once one
    // lookup fails, the later IDs are not checked.
    missingId: {
      id = R.id.expired;
      TextView expiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiredLabel == null) {
        break missingId;
      }

      id = R.id.nameCard;
      TextView nameCardText = ViewBindings.findChildViewById(rootView, id);
      if (nameCardText == null) {
        break missingId;
      }

      id = R.id.remove;
      TextView removeLabel = ViewBindings.findChildViewById(rootView, id);
      if (removeLabel == null) {
        break missingId;
      }

      id = R.id.typeCard;
      ImageView typeCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeCardIcon == null) {
        break missingId;
      }

      return new CardItemBinding((ConstraintLayout) rootView, expiredLabel, nameCardText,
          removeLabel, typeCardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
