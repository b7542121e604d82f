/*
 * Binds the forgot-password activity layout: a continue button, an email text field with its input
 * layout, and an included toolbar. The single-argument inflate inflates with no parent; the
 * three-argument form takes an optional parent. Both hand the root to bind, which looks up each
 * child by id. The toolbar container found by id is passed to ToolbarBinding.bind, so the toolbar
 * field holds a nested binding rather than a view.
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

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrabeLioButton continueButton;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final AppTextInputLayout emailLayout;

  /**
   * This is a nested binding, not a view; its root is the view found under R.id.toolbarContainer.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrabeLioButton continueButton, @NonNull TextInputEditText emailEditText,
      @NonNull AppTextInputLayout emailLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false skips addView, so this overload never needs a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.continueButton;
      DrabeLioButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The field names drop the forgot prefix: emailEditText comes from R.id.forgotEmailEditText
      // and emailLayout from R.id.forgotEmailLayout.
      id = R.id.forgotEmailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.forgotEmailLayout;
      AppTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after all four ids were found. Any exception thrown inside
      // ToolbarBinding.bind propagates from here, not through the missing-view message below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ForgotPasswordBinding((ConstraintLayout) rootView, continueButton, emailEditText,
          emailLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
