/*
 * Wraps the view that Layouts.itemCompactStore inflates; the static inflate method builds the
 * binding, and the card and the root refer to the same view.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.hilt.Layouts;
import com.seltatix.drabelio.feature.location.search.pages.SelectLocationCardView;

/**
 * The layout root is the card itself, so rootView and card are the same object.
 */
public final class ItemCompactStoreBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final SelectLocationCardView rootView;

  @NonNull
  public final SelectLocationCardView card;

  private ItemCompactStoreBinding(@NonNull SelectLocationCardView rootView) {
    this.rootView = rootView;
    this.card = rootView;
  }

  @Override
  @NonNull
  public SelectLocationCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompactStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it supply layout params without attaching; attaching is
    // done below only on request, which then needs a non-null parent.
    View root = inflater.inflate(Layouts.itemCompactStore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a SelectLocationCardView, or this cast throws ClassCastException.
    return new ItemCompactStoreBinding((SelectLocationCardView) root);
  }
}
