/*
 * Binds one row layout, row_shared_prefs_bool, made of a checkbox, a key label and a divider under
 * a LinearLayoutCompat root. inflate creates the row and passes its root to bind. bind resolves
 * the three children in order and throws a NullPointerException naming the first missing ID.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public final class SharedPrefsBoolRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox sharedPrefsCheckbox;

  @NonNull
  public final DrabeLioTextView sharedPrefsKey;

  /**
   * Typed as plain View, so any view class works for R.id.viewSplit5. The ID differs from the
   * field name, which matters when renaming either one.
   */
  @NonNull
  public final View dividerView;

  private SharedPrefsBoolRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox sharedPrefsCheckbox, @NonNull DrabeLioTextView sharedPrefsKey,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.sharedPrefsCheckbox = sharedPrefsCheckbox;
    this.sharedPrefsKey = sharedPrefsKey;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedPrefsBoolRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row root itself and not the parent.
    View root = inflater.inflate(R.layout.row_shared_prefs_bool, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedPrefsBoolRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If the key label is missing, the break leaves id on
    // sharedPrefsKey, and the divider is not checked.
    missingId: {
      id = R.id.sharedPrefsCheckbox;
      AppCompatCheckBox sharedPrefsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sharedPrefsCheckbox == null) {
        break missingId;
      }

      id = R.id.sharedPrefsKey;
      DrabeLioTextView sharedPrefsKey = ViewBindings.findChildViewById(rootView, id);
      if (sharedPrefsKey == null) {
        break missingId;
      }

      id = R.id.viewSplit5;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new SharedPrefsBoolRowBinding((LinearLayoutCompat) rootView, sharedPrefsCheckbox,
          sharedPrefsKey, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
