/*
 * Holds the views of cell_product_category, whose root is a CardView. inflate builds the tree and
 * hands the root to bind. bind looks up the image and text children by id and fails fast if either
 * is absent. cardView and the private rootView are the same object, so getRoot and cardView return
 * the same view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class CellProductCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView categoryImageView;

  @NonNull
  public final AppCompatTextView categoryTextView;

  @NonNull
  public final CardView cardView;

  private CellProductCategoryBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView categoryImageView, @NonNull AppCompatTextView categoryTextView,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryTextView = categoryTextView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the inflated card
    // rather than the parent. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.cell_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the missing view.
    // For example, it holds categoryTextView when only the image is found.
    missingId: {
      id = R.id.categoryImageView;
      AppCompatImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      AppCompatTextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      CardView cardView = (CardView) rootView;

      return new CellProductCategoryBinding((CardView) rootView, categoryImageView, categoryTextView,
          cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
