/*
 * Binds a list item layout made of an image view and a radio button inside a ConstraintLayout.
 * inflate creates the tree and hands its root to bind. bind finds both children by id and returns
 * the binding, or throws a NullPointerException naming whichever one is missing first.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class PayInStoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatRadioButton radioButton;

  private PayInStoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardImage, @NonNull AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayInStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item's own root, while a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.item_pay_in_store, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayInStoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cardImage first, then radioButton. A missing card image stops the search before
    // the radio button is looked up.
    missingId: {
      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new PayInStoreItemBinding((ConstraintLayout) rootView, cardImage, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
