/*
 * Typed holder for a modifier row inside a favorite item: a ConstraintLayout root with one title
 * TextView. inflate creates the row detached, adds it to the parent only when asked, and returns
 * what bind gives back. bind looks up the title by id and throws a NullPointerException naming
 * that id when the title is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class ItemFavoritesModifiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemFavoriteModifierTitle;

  private ItemFavoritesModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemFavoriteModifierTitle) {
    this.rootView = rootView;
    this.itemFavoriteModifierTitle = itemFavoriteModifierTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so it can supply layout parameters, even though attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_favorites_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesModifiersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.itemFavoriteModifierTitle;
      TextView itemFavoriteModifierTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteModifierTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemFavoritesModifiersBinding((ConstraintLayout) rootView,
          itemFavoriteModifierTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
