/*
 * View binding for application_text_single_button_profile_item. Its ConstraintLayout root is
 * exposed twice, as the private root and as the public layout field. It also holds one required
 * button, which bind finds by id.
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

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public final class ProfileButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final DrabeLioButton profileButtonFirst;

  private ProfileButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull DrabeLioButton profileButtonFirst) {
    this.rootView = rootView;
    this.layout = layout;
    this.profileButtonFirst = profileButtonFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.application_text_single_button_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as layout, so this step cannot fail a lookup, and rootView and
      // layout always refer to the same object. A root that is not a ConstraintLayout throws
      // ClassCastException before any id check.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.profileButtonFirst;
      DrabeLioButton profileButtonFirst = (DrabeLioButton) ViewBindings.findChildViewById(rootView, id);
      if (profileButtonFirst == null) {
        break missingId;
      }

      return new ProfileButtonBinding((ConstraintLayout) rootView, layout, profileButtonFirst);
    }
    // Only the button lookup can break out of the block, so the message always names
    // profileButtonFirst and ends in id/profileButtonFirst.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
