/*
 * Wraps the view that Layouts.itemWaitlist inflates; the static inflate method builds the binding,
 * and the card and the root refer to the same view.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.hilt.Layouts;
import com.seltatix.drabelio.feature.location.search.pages.WaitlistLocationCardView;

/**
 * The layout root is the card itself, so rootView and card are the same object.
 */
public final class ItemWaitlistBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final WaitlistLocationCardView rootView;

  @NonNull
  public final WaitlistLocationCardView card;

  private ItemWaitlistBinding(@NonNull WaitlistLocationCardView rootView) {
    this.rootView = rootView;
    this.card = rootView;
  }

  @Override
  @NonNull
  public WaitlistLocationCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; the view is added below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(Layouts.itemWaitlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a WaitlistLocationCardView, or this cast throws
    // ClassCastException.
    return new ItemWaitlistBinding((WaitlistLocationCardView) root);
  }
}
