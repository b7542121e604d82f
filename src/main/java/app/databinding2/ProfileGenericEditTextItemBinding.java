/*
 * Binds a profile form row: a TextInputEditText and an AppTextInputLayout inside a
 * ConstraintLayout. inflate creates the row and passes its root to bind. bind finds the edit text,
 * then the input layout. It builds the binding or throws a NullPointerException naming the first
 * id not found.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.AppTextInputLayout;

public final class ProfileGenericEditTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText profileItemViewValue;

  @NonNull
  public final AppTextInputLayout profileItemViewValueLayout;

  private ProfileGenericEditTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText profileItemViewValue,
      @NonNull AppTextInputLayout profileItemViewValueLayout) {
    this.rootView = rootView;
    this.profileItemViewValue = profileItemViewValue;
    this.profileItemViewValueLayout = profileItemViewValueLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGenericEditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the row root that bind expects. The parent, if
    // there is one, is used only for layout params.
    View root = inflater.inflate(R.layout.profile_generic_edit_text_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileGenericEditTextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profileItemViewValue;
      TextInputEditText profileItemViewValue = ViewBindings.findChildViewById(rootView, id);
      if (profileItemViewValue == null) {
        break missingId;
      }

      // Each id is searched across all descendants of the root, so how the two views nest does not
      // affect the lookup.
      id = R.id.profileItemViewValueLayout;
      AppTextInputLayout profileItemViewValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileItemViewValueLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind gets a root that is not a ConstraintLayout.
      return new ProfileGenericEditTextItemBinding((ConstraintLayout) rootView,
          profileItemViewValue, profileItemViewValueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
