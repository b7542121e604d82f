/*
 * Holds direct references to the views of the log-in screen layout, so callers reach them without
 * repeated lookups. inflate and inflateWithAttach inflate the layout and pass its root to bind.
 * bind finds each required view under that root, wraps the two included layouts in their own
 * bindings, and hands everything to the private constructor. If any required view is absent, bind
 * throws a NullPointerException naming the first missing id in lookup order.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import com.seltatix.toolkit.views.AppTextInputLayout;

public final class AuthenticationActivityLogInBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The inflated layout root. bind casts it to ConstraintLayout only after every lookup succeeds,
   * so a layout with another root type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout authenticationFormContainer;

  public final ConstraintLayout signInFormLayout;

  public final DrabeLioButton createAccountButton;

  public final TextInputEditText emailAddressField;

  public final AppTextInputLayout emailAddressLayout;

  public final DrabeLioButton forgotPasswordButton;

  public final LinearLayout createAccountContainer;

  public final DrabeLioTextView createAccountText;

  public final DrabeLioTextView logInFormHeader;

  public final AppCompatButton loginButton;

  public final TextInputEditText passwordField;

  public final AppTextInputLayout passwordLayout;

  /**
   * Binding for an included layout. It is built by SocialSignInBinding.bind on the view found
   * under social_signin_layout, not kept as a raw view.
   */
  public final SocialSignInBinding socialSignInLayout;

  public final TextView termsText;

  public final TextView privacyText;

  /**
   * Also an included-layout binding, built the same way from the view with id toolbarContainer.
   */
  public final ToolbarBinding toolbarContainer;

  /**
   * Parameter order must match the constructor call in bind. Several parameters share a type: two
   * DrabeLioButtons, two DrabeLioTextViews, two TextInputEditTexts, two AppTextInputLayouts and two
   * TextViews. A swap among them compiles but wires the wrong view.
   */
  private AuthenticationActivityLogInBinding(ConstraintLayout rootView,
      FrameLayout authenticationFormContainer,
      ConstraintLayout signInFormLayout, DrabeLioButton createAccountButton,
      TextInputEditText emailAddressField,
      AppTextInputLayout emailAddressLayout, DrabeLioButton forgotPasswordButton,
      LinearLayout createAccountContainer, DrabeLioTextView createAccountText,
      DrabeLioTextView logInFormHeader, AppCompatButton loginButton,
      TextInputEditText passwordField, AppTextInputLayout passwordLayout,
      SocialSignInBinding socialSignInLayout, TextView termsText,
      TextView privacyText, ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.authenticationFormContainer = authenticationFormContainer;
    this.signInFormLayout = signInFormLayout;
    this.createAccountButton = createAccountButton;
    this.emailAddressField = emailAddressField;
    this.emailAddressLayout = emailAddressLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.createAccountContainer = createAccountContainer;
    this.createAccountText = createAccountText;
    this.logInFormHeader = logInFormHeader;
    this.loginButton = loginButton;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.socialSignInLayout = socialSignInLayout;
    this.termsText = termsText;
    this.privacyText = privacyText;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AuthenticationActivityLogInBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflateWithAttach(inflater, null, false);
  }

  public static AuthenticationActivityLogInBinding inflateWithAttach(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params while
    // still returning the layout's own root. Attaching separately below keeps the return value as
    // the root instead of the parent. parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.authentication_activity_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are matched by id with ViewBindings.findChildViewById, which searches the root's
   * children and their descendants. Lookups run in a fixed order and stop at the first null. If
   * several views are missing, only the first is reported, for example
   * authentication_form_container ahead of all the others.
   */
  public static AuthenticationActivityLogInBinding bind(View rootView) {
    // Each missing required view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.authentication_form_container;
      // A view that has the right id but a different class throws ClassCastException here, not the
      // missing-view error.
      FrameLayout authenticationFormContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authenticationFormContainer == null) {
        break missingId;
      }

      id = R.id.authentication_sign_in_form_layout;
      ConstraintLayout signInFormLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signInFormLayout == null) {
        break missingId;
      }

      id = R.id.createAccount;
      DrabeLioButton createAccountButton = (DrabeLioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      TextInputEditText emailAddressField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailAddressField == null) {
        break missingId;
      }

      id = R.id.emailAddressLayout;
      AppTextInputLayout emailAddressLayout = (AppTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailAddressLayout == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      DrabeLioButton forgotPasswordButton = (DrabeLioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout createAccountContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createAccountContainer == null) {
        break missingId;
      }

      id = R.id.log_in_create_account_text;
      DrabeLioTextView createAccountText = (DrabeLioTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.log_in_form_header;
      DrabeLioTextView logInFormHeader = (DrabeLioTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logInFormHeader == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      AppTextInputLayout passwordLayout = (AppTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.social_signin_layout;
      // Found as a plain View because it is wrapped in a binding. The wrapper is built only after
      // the null check, so SocialSignInBinding.bind never receives null.
      View socialSignInLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (socialSignInLayout == null) {
        break missingId;
      }
      SocialSignInBinding binding_socialSignInLayout = SocialSignInBinding.bind(socialSignInLayout);

      id = R.id.textView24;
      TextView termsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView privacyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order.
      return new AuthenticationActivityLogInBinding((ConstraintLayout) rootView,
          authenticationFormContainer, signInFormLayout, createAccountButton, emailAddressField,
          emailAddressLayout, forgotPasswordButton, createAccountContainer, createAccountText,
          logInFormHeader, loginButton, passwordField, passwordLayout, binding_socialSignInLayout,
          termsText, privacyText, binding_toolbarContainer);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
