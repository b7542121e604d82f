/*
 * Typed holder for the update password screen: a ConstraintLayout root with email, new password
 * and confirm password fields, each inside its own AppTextInputLayout, plus a save button and an
 * included toolbar. bind resolves the children in a fixed order and wraps the toolbar container in
 * its own ToolbarBinding. It builds the holder only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first missing id. Both inflate overloads end in bind,
 * and the one-argument form serves callers that have no parent.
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
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.toolkit.views.AppTextInputLayout;

public final class UpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final AppTextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText forgotEmailEditText;

  @NonNull
  public final AppTextInputLayout forgotEmailLayout;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final AppTextInputLayout newPasswordLayout;

  @NonNull
  public final DrabeLioButton saveButton;

  @NonNull
  public final ToolbarBinding toolbar;

  private UpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText confirmPassword, @NonNull AppTextInputLayout confirmPasswordLayout,
      @NonNull TextInputEditText forgotEmailEditText, @NonNull AppTextInputLayout forgotEmailLayout,
      @NonNull TextInputEditText newPassword, @NonNull AppTextInputLayout newPasswordLayout,
      @NonNull DrabeLioButton saveButton, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.forgotEmailEditText = forgotEmailEditText;
    this.forgotEmailLayout = forgotEmailLayout;
    this.newPassword = newPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      AppTextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.forgotEmailEditText;
      TextInputEditText forgotEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (forgotEmailEditText == null) {
        break missingId;
      }

      id = R.id.forgotEmailLayout;
      AppTextInputLayout forgotEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotEmailLayout == null) {
        break missingId;
      }

      id = R.id.newPassword;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      AppTextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      DrabeLioButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The toolbar is found by its container id, not by a toolbar id, and the container view is
      // then bound separately.
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Binds the included toolbar's children from its container view, so the toolbar field is a
      // nested binding rather than a view.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarContainer);

      // All eight lookups passed; the cast assumes the layout root is a ConstraintLayout.
      return new UpdatePasswordBinding((ConstraintLayout) rootView, confirmPassword,
          confirmPasswordLayout, forgotEmailEditText, forgotEmailLayout, newPassword,
          newPasswordLayout, saveButton, toolbar);
    }
    // For example, if saveButton is absent, id still holds R.id.saveButton, the message names that
    // resource, and the toolbar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
