/*
 * Binds the favorites "view all" screen: a RecyclerView listing the items and an AnimatedBubble
 * used as a product-added indicator. inflate loads R.layout.fragment_favorite_view_all and hands
 * the root to bind. bind resolves both children or throws a NullPointerException naming the
 * missing id. The binding only holds final references, and the caller drives both views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.menu.animatedbubble.AnimatedBubble;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFavoriteViewAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoritesViewAllRecycler;

  /**
   * Bound by the snake_case id product_added_bubble, unlike the list, which uses a camelCase id; a
   * rename in the layout must keep this exact id.
   */
  @NonNull
  public final AnimatedBubble productAddedBubble;

  private FragmentFavoriteViewAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoritesViewAllRecycler, @NonNull AnimatedBubble productAddedBubble) {
    this.rootView = rootView;
    this.favoritesViewAllRecycler = favoritesViewAllRecycler;
    this.productAddedBubble = productAddedBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root, not the parent, is returned and bound; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_favorite_view_all, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteViewAllBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The list is checked before the bubble. If both are absent, the message names
    // favoritesViewAllRecyclerView.
    missingId: {
      id = R.id.favoritesViewAllRecyclerView;
      RecyclerView favoritesViewAllRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesViewAllRecycler == null) {
        break missingId;
      }

      id = R.id.product_added_bubble;
      AnimatedBubble productAddedBubble = (AnimatedBubble) ViewBindings.findChildViewById(rootView, id);
      if (productAddedBubble == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFavoriteViewAllBinding((ConstraintLayout) rootView,
          favoritesViewAllRecycler, productAddedBubble);
    }
    // Turns the failing id into its resource name so the exception identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
