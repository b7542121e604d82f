/*
 * Holds a layout whose root view is itself a DrabeLioButton, so the binding has no child fields
 * and getRoot returns the button directly; inflate inflates the layout detached, optionally
 * attaches it, then binds it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public final class AppButtonProfileItemBinding implements ViewBinding {
  @NonNull
  private final DrabeLioButton rootView;

  private AppButtonProfileItemBinding(@NonNull DrabeLioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DrabeLioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static AppButtonProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_button_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppButtonProfileItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored silently; here it
    // fails at once with the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a DrabeLioButton.
    return new AppButtonProfileItemBinding((DrabeLioButton) rootView);
  }
}
