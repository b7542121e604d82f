/*
 * Binds the Layouts.locationCard layout, whose root is the LocationCardView itself; bind casts it
 * once and stores it as both rootView and locationCard, so no child lookup can fail.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltatix.drabelio.feature.location.search.pages.LocationCardView;

import app.hilt.Layouts;

public final class LocationCardBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LocationCardView rootView;

  @NonNull
  public final LocationCardView locationCard;

  private LocationCardBinding(@NonNull LocationCardView rootView,
      @NonNull LocationCardView locationCard) {
    this.rootView = rootView;
    this.locationCard = locationCard;
  }

  @Override
  @NonNull
  public LocationCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView call below does the attaching and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(Layouts.locationCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationCardBinding bind(@NonNull View rootView) {
    // The null check is explicit despite @NonNull; a root of any other view class fails at the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LocationCardView card = (LocationCardView) rootView;

    return new LocationCardBinding(card, card);
  }
}
