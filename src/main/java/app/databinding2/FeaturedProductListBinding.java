/*
 * Wraps a ConstraintLayout holding a RecyclerView between two image views named as page arrows.
 * inflate creates the tree and passes its root to bind. bind looks up the three children in a
 * fixed order and stops at the first one absent. It either builds the binding or throws a
 * NullPointerException that names the missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class FeaturedProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView menuFeaturedItemRecycler;

  @NonNull
  public final AppCompatImageView nextPage;

  @NonNull
  public final AppCompatImageView previousPage;

  private FeaturedProductListBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull RecyclerView menuFeaturedItemRecycler,
                                     @NonNull AppCompatImageView nextPage,
                                     @NonNull AppCompatImageView previousPage) {
    this.rootView = rootView;
    this.menuFeaturedItemRecycler = menuFeaturedItemRecycler;
    this.nextPage = nextPage;
    this.previousPage = previousPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params apply. Passing false keeps the returned view
    // as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.featured_product_list_view, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedProductListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // error path below reports exactly that view.
    missingId: {
      id = R.id.menuFeaturedItemRecycler;
      RecyclerView menuFeaturedItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (menuFeaturedItemRecycler == null) {
        break missingId;
      }

      id = R.id.nextPage;
      AppCompatImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.previousPage;
      AppCompatImageView previousPage = ViewBindings.findChildViewById(rootView, id);
      if (previousPage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new FeaturedProductListBinding((ConstraintLayout) rootView, menuFeaturedItemRecycler,
          nextPage, previousPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
