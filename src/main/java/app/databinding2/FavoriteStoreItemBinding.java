/*
 * Wraps the favorite_store_item layout, whose root view is itself the FavoriteStoreSelectionView.
 * inflate creates that view and optionally attaches it, and bind exposes the same object both as
 * root and as favoriteStoreView.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView;

public final class FavoriteStoreItemBinding implements androidx.viewbinding.ViewBinding {

  private final FavoriteStoreSelectionView root;

  public final FavoriteStoreSelectionView favoriteStoreView;

  private FavoriteStoreItemBinding(FavoriteStoreSelectionView rootView,
      FavoriteStoreSelectionView favoriteStoreView) {
    this.root = rootView;
    this.favoriteStoreView = favoriteStoreView;
  }

  @Override
  public FavoriteStoreSelectionView getRoot() {
    return root;
  }

  public static FavoriteStoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavoriteStoreItemBinding bind(View rootView) {
    // Null input is rejected here by name, since there is no child lookup that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root itself is cast, so a root of any other type throws
    // ClassCastException.
    FavoriteStoreSelectionView favoriteStoreView = (FavoriteStoreSelectionView) rootView;

    return new FavoriteStoreItemBinding((FavoriteStoreSelectionView) rootView, favoriteStoreView);
  }
}
