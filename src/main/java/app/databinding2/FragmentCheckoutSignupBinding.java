/*
 * Declares the typed view fields for the checkout sign-up form layout, covering name, email,
 * password, phone, zip and birthday inputs, three check boxes, and the header, footer and submit
 * views. The class is abstract. A concrete binding created through ViewDataBinding.inflateInternal
 * supplies the views to the protected constructor. Both inflate overloads inflate
 * fragment_checkout_signup with no parent and without attaching.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;

public abstract class FragmentCheckoutSignupBinding extends androidx.databinding.ViewDataBinding {


    public final com.google.android.material.textfield.TextInputEditText confirmPasswordField;
    /**
     * Typed as plain EditText while lastNameField is a TextInputEditText, so code that handles
     * both name fields alike can rely only on EditText.
     */
    public final EditText firstNameField;
    public final FrameLayout containerLayout;
    public final com.seltatix.toolkit.views.AppTextInputLayout birthdayLayout;
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final LinearLayout footerContainer;
    public final com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView favoriteStoreSelection;
    public final LinearLayout optInContainer;
    public final CheckBox rememberCheckBox;
    public final com.seltatix.toolkit.views.AppTextInputLayout phoneLayout;
    public final TextView headerText;
    public final CheckBox marketingCheckBox;
    public final com.seltatix.toolkit.views.AppTextInputLayout zipLayout;
    public final com.seltatix.toolkit.views.AppTextInputLayout emailLayout;
    public final TextInputEditText lastNameField;
    public final TextView subheaderText;
    public final com.google.android.material.textfield.TextInputEditText passwordField;
    public final CheckBox signUpCheckBox;
    public final TextView termsText;

    /**
     * The parameter order differs from the field order and must match what subclasses pass.
     * Several parameters share a type: three CheckBoxes, three TextViews, four
     * AppTextInputLayouts, two LinearLayouts and three TextInputEditTexts. A swap among them
     * compiles but assigns the wrong view.
     */
    protected FragmentCheckoutSignupBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , CheckBox rememberCheckBox
        , EditText firstNameField
        , FrameLayout containerLayout
        , com.seltatix.toolkit.views.AppTextInputLayout emailLayout
        , CheckBox signUpCheckBox
        , TextView termsText
        , com.google.android.material.textfield.TextInputEditText passwordField
        , androidx.appcompat.widget.AppCompatButton submitButton
        , com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView favoriteStoreSelection
        , LinearLayout optInContainer
        , CheckBox marketingCheckBox
        , com.google.android.material.textfield.TextInputEditText confirmPasswordField
        , com.seltatix.toolkit.views.AppTextInputLayout phoneLayout
        , com.seltatix.toolkit.views.AppTextInputLayout zipLayout
        , TextView headerText
        , TextView subheaderText
        , LinearLayout footerContainer
        , TextInputEditText lastNameField
        , com.seltatix.toolkit.views.AppTextInputLayout birthdayLayout
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmPasswordField = confirmPasswordField;
        this.firstNameField = firstNameField;
        this.containerLayout = containerLayout;
        this.birthdayLayout = birthdayLayout;
        this.submitButton = submitButton;
        this.footerContainer = footerContainer;
        this.favoriteStoreSelection = favoriteStoreSelection;
        this.optInContainer = optInContainer;
        this.rememberCheckBox = rememberCheckBox;
        this.phoneLayout = phoneLayout;
        this.headerText = headerText;
        this.marketingCheckBox = marketingCheckBox;
        this.zipLayout = zipLayout;
        this.emailLayout = emailLayout;
        this.lastNameField = lastNameField;
        this.subheaderText = subheaderText;
        this.passwordField = passwordField;
        this.signUpCheckBox = signUpCheckBox;
        this.termsText = termsText;
    }


    public static FragmentCheckoutSignupBinding inflate(LayoutInflater inflater) {
        // Only this overload calls DataBindingUtil.getDefaultComponent() before passing a null component. The two-argument
        // overload skips that call.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null component.
        return inflate(inflater, null);
    }

    /**
     * The root is inflated with a null parent and attach set to false, so it has no parent layout
     * params and the caller must add it to a container. inflateInternal returns the
     * ViewDataBinding for this layout, which is cast to this type.
     */
    public static FragmentCheckoutSignupBinding inflate(LayoutInflater inflater,
            Object component) {
        return (FragmentCheckoutSignupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_checkout_signup, null, false, component);
    }
}
