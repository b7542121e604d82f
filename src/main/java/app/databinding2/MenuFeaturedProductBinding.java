/*
 * Holds the views of menu_featured_product_view_holder_layout: a featured label, a product image
 * and a product name under a ConstraintLayout root. inflate builds the tree detached and then
 * calls bind. bind resolves the three children by id and either constructs the binding or throws,
 * naming the first id it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class MenuFeaturedProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featuredLabel;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final TextView productNameText;

  private MenuFeaturedProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featuredLabel, @NonNull AppCompatImageView productImage,
      @NonNull TextView productNameText) {
    this.rootView = rootView;
    this.featuredLabel = featuredLabel;
    this.productImage = productImage;
    this.productNameText = productNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFeaturedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root so bind can cast it.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_featured_product_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFeaturedProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featuredLabel;
      TextView featuredLabel = ViewBindings.findChildViewById(rootView, id);
      if (featuredLabel == null) {
        break missingId;
      }

      // Field names differ from the ids: productImage comes from productImageView, and
      // productNameText from productNameTextView.
      id = R.id.productImageView;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      return new MenuFeaturedProductBinding((ConstraintLayout) rootView, featuredLabel, productImage,
          productNameText);
    }
    // id still holds the last id tried, so if only productNameTextView is absent, the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
