/*
 * Abstract data-binding holder for a text input form. It stores five typed view references, from
 * the root ConstraintLayout to the error text, set once through the protected constructor.
 * FragmentPdpBasePageBinding exposes one of these as a nested binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.toolkit.views.AppTextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final TextInputEditText inputEditText;

  public final AppTextInputLayout inputLayout;

  public final TextView titleText;

  public final TextView errorText;

  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextInputEditText inputEditText, AppTextInputLayout inputLayout,
      TextView titleText, TextView errorText) {
    // The super call must come first; the field count goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.errorText = errorText;
  }
}
