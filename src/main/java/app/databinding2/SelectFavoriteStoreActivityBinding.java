/*
 * Binds the activity_select_favorite_store layout, a LinearLayout holding a fragment container and
 * a toolbar container. The one-argument inflate inflates with no parent and no attaching. Both
 * inflate paths end in bind, which finds the two children and wraps the toolbar container in its
 * own ToolbarBinding before building this binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class SelectFavoriteStoreActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView favoriteLocationFragment;

  /**
   * This field holds the toolbar container as a nested binding rather than as a raw view, so
   * callers reach toolbar views through this object.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private SelectFavoriteStoreActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView favoriteLocationFragment,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.favoriteLocationFragment = favoriteLocationFragment;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFavoriteStoreActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent here is null, so attachToParent must stay false; true would make the
    // three-argument inflate call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFavoriteStoreActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_favorite_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFavoriteStoreActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named favoriteLocationFragment but is looked up as
      // R.id.complete_favorite_location_fragment. Renaming either one must keep this pairing
      // intact.
      id = R.id.complete_favorite_location_fragment;
      FragmentContainerView favoriteLocationFragment = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLocationFragment == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // Looked up as a plain View, so the container's own class is not checked here. It becomes
      // the root passed to ToolbarBinding.bind.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarContainer);

      return new SelectFavoriteStoreActivityBinding((LinearLayout) rootView,
          favoriteLocationFragment, toolbarBinding);
    }
    // Reports whichever of the two IDs was missing, using the value left in id by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
