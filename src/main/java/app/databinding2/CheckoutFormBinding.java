/*
 * Holds typed references to the views of a checkout form and the view model the form binds to. The
 * views are the name, email and phone inputs with their layouts, three check boxes, two buttons
 * and the enclosing linear layout. A subclass receives every view through the constructor and must
 * implement setViewModel. setViewModel stores the model in the protected field, and getViewModel
 * reads it back.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.checkout.payment.CheckoutViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.toolkit.views.AppTextInputLayout;

public abstract class CheckoutFormBinding extends ViewDataBinding {

    /**
     * Written only by a subclass's setViewModel; until that runs it is null, and getViewModel
     * returns null.
     */
    protected CheckoutViewModel viewModel;
    @NonNull
    public final CheckBox alcoholConsentCheckbox;
    @NonNull
    public final CheckBox smsCheckbox;
    @NonNull
    public final CheckBox vipClubEnrollCheckbox;
    @NonNull
    public final TextInputEditText emailAddressField;
    @NonNull
    public final AppTextInputLayout emailAddressLayout;
    @NonNull
    public final TextInputEditText firstNameField;
    @NonNull
    public final AppTextInputLayout firstNameLayout;
    @NonNull
    public final TextInputEditText lastNameField;
    @NonNull
    public final AppTextInputLayout lastNameLayout;
    @NonNull
    public final DrabeLioButton primaryButton;
    @NonNull
    public final TextInputEditText phoneNumberField;
    @NonNull
    public final AppTextInputLayout phoneNumberLayout;
    @NonNull
    public final DrabeLioButton secondaryButton;
    @NonNull
    public final LinearLayout formLayout;

    /**
     * The views arrive already located in the inflated tree. The fields are final, so one binding
     * never switches to other view instances. The component, root and local field count go to
     * ViewDataBinding unchanged.
     */
    protected CheckoutFormBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox alcoholConsentCheckbox, CheckBox smsCheckbox, CheckBox vipClubEnrollCheckbox, TextInputEditText emailAddressField, AppTextInputLayout emailAddressLayout, TextInputEditText firstNameField, AppTextInputLayout firstNameLayout, TextInputEditText lastNameField, AppTextInputLayout lastNameLayout, DrabeLioButton primaryButton, TextInputEditText phoneNumberField, AppTextInputLayout phoneNumberLayout, DrabeLioButton secondaryButton, LinearLayout formLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alcoholConsentCheckbox = alcoholConsentCheckbox;
        this.smsCheckbox = smsCheckbox;
        this.vipClubEnrollCheckbox = vipClubEnrollCheckbox;
        this.emailAddressField = emailAddressField;
        this.emailAddressLayout = emailAddressLayout;
        this.firstNameField = firstNameField;
        this.firstNameLayout = firstNameLayout;
        this.lastNameField = lastNameField;
        this.lastNameLayout = lastNameLayout;
        this.primaryButton = primaryButton;
        this.phoneNumberField = phoneNumberField;
        this.phoneNumberLayout = phoneNumberLayout;
        this.secondaryButton = secondaryButton;
        this.formLayout = formLayout;
    }

    /**
     * Implementations are expected to store the model in viewModel, so that getViewModel and any
     * click handling see it; null is accepted.
     */
    public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);

    @Nullable
    public CheckoutViewModel getViewModel() {
        return viewModel;
    }
}
