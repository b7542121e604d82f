/*
 * Binds the save-favorite dialog layout. Its CardView root holds a close icon, a name field with
 * its input layout, a save button and a title container. inflate(inflater) inflates with no
 * parent, and inflateWithParent builds the tree and gives its root to bind. bind finds all five
 * children by id in order and either builds the binding or throws an exception naming the first
 * one missing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.AppTextInputLayout;

public final class SaveFavoriteItemDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addFavoriteItemClose;

  @NonNull
  public final TextInputEditText addFavoriteItemName;

  @NonNull
  public final AppTextInputLayout addFavoriteItemNameLayout;

  @NonNull
  public final AppCompatButton addFavoriteItemSaveCTA;

  @NonNull
  public final ConstraintLayout addFavoriteItemTitleLayout;

  private SaveFavoriteItemDialogBinding(@NonNull CardView rootView,
      @NonNull ImageView addFavoriteItemClose, @NonNull TextInputEditText addFavoriteItemName,
      @NonNull AppTextInputLayout addFavoriteItemNameLayout,
      @NonNull AppCompatButton addFavoriteItemSaveCTA,
      @NonNull ConstraintLayout addFavoriteItemTitleLayout) {
    this.rootView = rootView;
    this.addFavoriteItemClose = addFavoriteItemClose;
    this.addFavoriteItemName = addFavoriteItemName;
    this.addFavoriteItemNameLayout = addFavoriteItemNameLayout;
    this.addFavoriteItemSaveCTA = addFavoriteItemSaveCTA;
    this.addFavoriteItemTitleLayout = addFavoriteItemTitleLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveFavoriteItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to create layout params from, so the root's XML
    // layout attributes are not applied. Attach is false, so no addView is attempted.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static SaveFavoriteItemDialogBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _parent, boolean attachToParent) {
    // Attach set to false returns the CardView root itself, and a non-null _parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.save_favorite_item_dialog, _parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null _parent, or this call throws NullPointerException.
      _parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveFavoriteItemDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go close, name, name layout, save button, title layout. If, for example,
    // R.id.addFavoriteItemSaveCTA is absent, the first three succeed, the title layout is never
    // searched, and the exception names addFavoriteItemSaveCTA.
    missingId: {
      id = R.id.addFavoriteItemClose;
      ImageView addFavoriteItemClose = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteItemClose == null) {
        break missingId;
      }

      id = R.id.addFavoriteItemName;
      TextInputEditText addFavoriteItemName = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteItemName == null) {
        break missingId;
      }

      id = R.id.addFavoriteItemNameLayout;
      AppTextInputLayout addFavoriteItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteItemNameLayout == null) {
        break missingId;
      }

      id = R.id.addFavoriteItemSaveCTA;
      AppCompatButton addFavoriteItemSaveCTA = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteItemSaveCTA == null) {
        break missingId;
      }

      id = R.id.addFavoriteItemTitleLayout;
      ConstraintLayout addFavoriteItemTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteItemTitleLayout == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new SaveFavoriteItemDialogBinding((CardView) rootView, addFavoriteItemClose,
          addFavoriteItemName, addFavoriteItemNameLayout, addFavoriteItemSaveCTA,
          addFavoriteItemTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
