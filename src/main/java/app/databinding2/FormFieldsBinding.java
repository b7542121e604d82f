/*
 * Abstract data-binding holder for a form with four labelled text input fields, two checkboxes, a
 * header and a footer inside a constraint layout, together with the checkout user view model bound
 * to it. A concrete subclass supplies the views through the constructor and implements
 * setViewModel. getViewModel reads mViewModel, which is null while nothing has assigned it.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.checkout.payment.CheckoutUserViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.toolkit.views.AppTextInputLayout;

public abstract class FormFieldsBinding extends ViewDataBinding {
  public final CheckBox firstCheckBox;

  public final AppTextInputLayout firstInputLayout;

  public final TextInputEditText firstInputField;

  public final CheckBox secondCheckBox;

  public final AppTextInputLayout secondInputLayout;

  public final TextInputEditText secondInputField;

  public final AppTextInputLayout thirdInputLayout;

  public final TextInputEditText thirdInputField;

  public final AppTextInputLayout fourthInputLayout;

  public final TextInputEditText fourthInputField;

  public final ConstraintLayout container;

  public final TextView footerText;

  public final TextView headerText;

  protected CheckoutUserViewModel mViewModel;

  /**
   * Parameter order differs from field order: headerText comes first, and fourthInputField comes
   * before fourthInputLayout. The two CheckBox arguments share a type, so swapping them would
   * compile and silently bind each field to the other box.
   */
  protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, AppTextInputLayout firstInputLayout, TextInputEditText firstInputField,
      AppTextInputLayout secondInputLayout, TextInputEditText secondInputField,
      AppTextInputLayout thirdInputLayout, TextInputEditText thirdInputField,
      TextInputEditText fourthInputField, AppTextInputLayout fourthInputLayout,
      CheckBox firstCheckBox, CheckBox secondCheckBox, TextView footerText,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckBox = firstCheckBox;
    this.firstInputLayout = firstInputLayout;
    this.firstInputField = firstInputField;
    this.secondCheckBox = secondCheckBox;
    this.secondInputLayout = secondInputLayout;
    this.secondInputField = secondInputField;
    this.thirdInputLayout = thirdInputLayout;
    this.thirdInputField = thirdInputField;
    this.fourthInputLayout = fourthInputLayout;
    this.fourthInputField = fourthInputField;
    this.container = container;
    this.footerText = footerText;
    this.headerText = headerText;
  }

  public abstract void setViewModel(CheckoutUserViewModel viewModel);

  /**
   * Returns mViewModel directly, which is null while nothing has assigned it.
   */
  public CheckoutUserViewModel getViewModel() {
    return mViewModel;
  }
}
