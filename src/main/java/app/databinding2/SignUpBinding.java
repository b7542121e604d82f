/*
 * Gives typed references to the views of the authentication_activity_sign_up layout, whose top
 * view is a LinearLayout. Two included sub-layouts are wrapped in their own binding objects.
 * inflate builds the view tree and passes its root to bind, and bind may also be called on an
 * existing root. bind resolves thirty-six ids in a fixed order; for the social sign-in and toolbar
 * ids it hands the found view to the nested binding's bind before going on. The object is built
 * only when every lookup succeeds; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import com.seltatix.toolkit.views.AppTextInputLayout;

/**
 * Only bind constructs it, so in any instance every field is non-null, including the two nested
 * bindings.
 */
public final class SignUpBinding implements ViewBinding {
    /**
     * Set by bind from the view it received, cast to LinearLayout; it is returned with that type
     * by getRoot.
     */
    private final LinearLayout rootView;

    public final CheckBox alcoholConsentCheckbox;
    /**
     * Plain EditText, unlike the other text entries, which are TextInputEditText; the layout must
     * use a class assignable to EditText under R.id.birthday.
     */
    public final EditText birthday;
    public final FrameLayout birthdayContainer;
    public final AppTextInputLayout birthdayLayout;
    public final CheckBox checkoutReceiveSmsCheckbox;
    public final TextView checkoutTermsAndConditionsText;
    /**
     * An AppCompatButton rather than the custom button class used for
     * signUpAlreadyHaveAccountLogIn, so the two buttons expose different APIs.
     */
    public final AppCompatButton createAccount;
    public final TextInputEditText emailAddress;
    public final TextInputEditText emailAddressConfirm;
    public final AppTextInputLayout emailAddressConfirmLayout;
    public final AppTextInputLayout emailAddressLayout;
    public final LinearLayout fanClubExtraFieldsLayout;
    /**
     * A custom view class that bind locates but does not configure; any setup it needs happens
     * outside this class.
     */
    public final FavoriteStoreSelectionView favoriteStoreContainer;
    public final TextInputEditText firstName;
    public final AppTextInputLayout firstNameLayout;
    public final CheckBox joinFanClubCheckbox;
    public final TextInputEditText lastName;
    public final AppTextInputLayout lastNameLayout;
    public final LinearLayout linearLayout2;
    public final TextInputEditText password;
    public final TextInputEditText passwordConfirmPassword;
    public final AppTextInputLayout passwordConfirmPasswordLayout;
    public final AppTextInputLayout passwordLayout;
    public final TextInputEditText phoneNumber;
    public final AppTextInputLayout phoneNumberLayout;
    /**
     * This field and the next two are read from underscored ids such as
     * sign_up_already_have_an_account, so searching the layout by field name will not find them.
     */
    public final DrabeLioTextView signUpAlreadyHaveAccount;
    public final DrabeLioButton signUpAlreadyHaveAccountLogIn;
    public final DrabeLioTextView signUpFormHeader;
    public final FrameLayout signUpWithFacebookButtonContainer;
    /**
     * Not a view but the binding of an included layout, built from the view found under
     * R.id.social_signin_layout; the views inside that layout are reached through it.
     */
    public final SocialSignInBinding socialSigninBinding;
    /**
     * firstTextView and secondTextView are bound to R.id.textView24 and R.id.textView25
     * respectively; nothing in their names ties them to those ids, so the mapping exists only in
     * bind.
     */
    public final TextView firstTextView;
    public final TextView secondTextView;
    /**
     * A nested binding built from the view under R.id.toolbarContainer.
     */
    public final ToolbarBinding toolbarBinding;
    public final LinearLayout validationAlert;
    public final TextInputEditText zipCode;
    public final AppTextInputLayout zipCodeLayout;

    /**
     * Positional: values arrive in the order bind passes them, with both nested bindings already
     * bound. Adding or removing a view means matching changes to this parameter list, the
     * assignments and the call in bind.
     */
    private SignUpBinding(LinearLayout rootView, CheckBox alcoholConsentCheckbox, EditText birthday,
                           FrameLayout birthdayContainer, AppTextInputLayout birthdayLayout,
                           CheckBox checkoutReceiveSmsCheckbox, TextView checkoutTermsAndConditionsText,
                           AppCompatButton createAccount, TextInputEditText emailAddress,
                           TextInputEditText emailAddressConfirm, AppTextInputLayout emailAddressConfirmLayout,
                           AppTextInputLayout emailAddressLayout, LinearLayout fanClubExtraFieldsLayout,
                           FavoriteStoreSelectionView favoriteStoreContainer, TextInputEditText firstName,
                           AppTextInputLayout firstNameLayout, CheckBox joinFanClubCheckbox,
                           TextInputEditText lastName, AppTextInputLayout lastNameLayout,
                           LinearLayout linearLayout2, TextInputEditText password,
                           TextInputEditText passwordConfirmPassword, AppTextInputLayout passwordConfirmPasswordLayout,
                           AppTextInputLayout passwordLayout, TextInputEditText phoneNumber,
                           AppTextInputLayout phoneNumberLayout, DrabeLioTextView signUpAlreadyHaveAccount,
                           DrabeLioButton signUpAlreadyHaveAccountLogIn, DrabeLioTextView signUpFormHeader,
                           FrameLayout signUpWithFacebookButtonContainer, SocialSignInBinding socialSigninBinding, TextView firstTextView, TextView secondTextView, ToolbarBinding toolbarBinding,
                           LinearLayout validationAlert, TextInputEditText zipCode,
                           AppTextInputLayout zipCodeLayout) {
        this.rootView = rootView;
        this.alcoholConsentCheckbox = alcoholConsentCheckbox;
        this.birthday = birthday;
        this.birthdayContainer = birthdayContainer;
        this.birthdayLayout = birthdayLayout;
        this.checkoutReceiveSmsCheckbox = checkoutReceiveSmsCheckbox;
        this.checkoutTermsAndConditionsText = checkoutTermsAndConditionsText;
        this.createAccount = createAccount;
        this.emailAddress = emailAddress;
        this.emailAddressConfirm = emailAddressConfirm;
        this.emailAddressConfirmLayout = emailAddressConfirmLayout;
        this.emailAddressLayout = emailAddressLayout;
        this.fanClubExtraFieldsLayout = fanClubExtraFieldsLayout;
        this.favoriteStoreContainer = favoriteStoreContainer;
        this.firstName = firstName;
        this.firstNameLayout = firstNameLayout;
        this.joinFanClubCheckbox = joinFanClubCheckbox;
        this.lastName = lastName;
        this.lastNameLayout = lastNameLayout;
        this.linearLayout2 = linearLayout2;
        this.password = password;
        this.passwordConfirmPassword = passwordConfirmPassword;
        this.passwordConfirmPasswordLayout = passwordConfirmPasswordLayout;
        this.passwordLayout = passwordLayout;
        this.phoneNumber = phoneNumber;
        this.phoneNumberLayout = phoneNumberLayout;
        this.signUpAlreadyHaveAccount = signUpAlreadyHaveAccount;
        this.signUpAlreadyHaveAccountLogIn = signUpAlreadyHaveAccountLogIn;
        this.signUpFormHeader = signUpFormHeader;
        this.signUpWithFacebookButtonContainer = signUpWithFacebookButtonContainer;
        // The nested binding was built from a view found inside this binding's root, so it
        // describes part of the same view tree.
        this.socialSigninBinding = socialSigninBinding;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.toolbarBinding = toolbarBinding;
        this.validationAlert = validationAlert;
        this.zipCode = zipCode;
        this.zipCodeLayout = zipCodeLayout;
    }

    /**
     * Each lookup runs only when every earlier one returned non-null, and id always holds the id
     * being tried so the throw below can name it. Two steps differ: for social_signin_layout and
     * toolbarContainer, the found View goes to a nested binding's bind before the chain continues.
     * For example, if only R.id.validationAlert is missing, thirty-three lookups and both nested
     * binds complete, then id is R.id.validationAlert and the message names it.
     */
    public static SignUpBinding bind(View view) {
        // Lookups follow the field declaration order. Only the first missing view is ever
        // reported, because the later ids are never tried.
        int id = R.id.alcoholConsentCheckbox;
        // findChildViewById searches below view, not view itself, and yields null when the id is
        // absent. The variable's type drives an unchecked cast, so a wrong widget class throws a
        // ClassCastException instead of returning null.
        CheckBox alcoholConsentCheckbox = ViewBindings.findChildViewById(view, id);
        if (alcoholConsentCheckbox != null) {
            id = R.id.birthday;
            EditText birthday = ViewBindings.findChildViewById(view, id);
            if (birthday != null) {
                id = R.id.birthdayContainer;
                FrameLayout birthdayContainer = ViewBindings.findChildViewById(view, id);
                if (birthdayContainer != null) {
                    id = R.id.birthdayLayout;
                    AppTextInputLayout birthdayLayout = ViewBindings.findChildViewById(view, id);
                    if (birthdayLayout != null) {
                        id = R.id.checkoutReceiveSmsCheckbox;
                        CheckBox checkoutReceiveSmsCheckbox = ViewBindings.findChildViewById(view, id);
                        if (checkoutReceiveSmsCheckbox != null) {
                            id = R.id.checkoutTermsAndConditionsText;
                            TextView checkoutTermsAndConditionsText = ViewBindings.findChildViewById(view, id);
                            if (checkoutTermsAndConditionsText != null) {
                                id = R.id.createAccount;
                                AppCompatButton createAccount = ViewBindings.findChildViewById(view, id);
                                if (createAccount != null) {
                                    id = R.id.emailAddress;
                                    TextInputEditText emailAddress = ViewBindings.findChildViewById(view, id);
                                    if (emailAddress != null) {
                                        id = R.id.emailAddressConfirm;
                                        TextInputEditText emailAddressConfirm = ViewBindings.findChildViewById(view, id);
                                        if (emailAddressConfirm != null) {
                                            id = R.id.emailAddressConfirmLayout;
                                            AppTextInputLayout emailAddressConfirmLayout = ViewBindings.findChildViewById(view, id);
                                            if (emailAddressConfirmLayout != null) {
                                                id = R.id.emailAddressLayout;
                                                AppTextInputLayout emailAddressLayout = ViewBindings.findChildViewById(view, id);
                                                if (emailAddressLayout != null) {
                                                    // The id is spelled fanClubExtraFiledsLayout while
                                                    // the local and the field are spelled differently;
                                                    // this id spelling is what must match the layout,
                                                    // and renaming the field leaves the lookup
                                                    // unchanged.
                                                    id = R.id.fanClubExtraFiledsLayout;
                                                    LinearLayout fanClubExtraFieldsLayout = ViewBindings.findChildViewById(view, id);
                                                    if (fanClubExtraFieldsLayout != null) {
                                                        id = R.id.favoriteStoreContainer;
                                                        FavoriteStoreSelectionView favoriteStoreContainer = ViewBindings.findChildViewById(view, id);
                                                        if (favoriteStoreContainer != null) {
                                                            id = R.id.firstName;
                                                            TextInputEditText firstName = ViewBindings.findChildViewById(view, id);
                                                            if (firstName != null) {
                                                                id = R.id.firstNameLayout;
                                                                AppTextInputLayout firstNameLayout = ViewBindings.findChildViewById(view, id);
                                                                if (firstNameLayout != null) {
                                                                    id = R.id.joinFanClubCheckbox;
                                                                    CheckBox joinFanClubCheckbox = ViewBindings.findChildViewById(view, id);
                                                                    if (joinFanClubCheckbox != null) {
                                                                        id = R.id.lastName;
                                                                        TextInputEditText lastName = ViewBindings.findChildViewById(view, id);
                                                                        if (lastName != null) {
                                                                            id = R.id.lastNameLayout;
                                                                            AppTextInputLayout lastNameLayout = ViewBindings.findChildViewById(view, id);
                                                                            if (lastNameLayout != null) {
                                                                                id = R.id.linearLayout2;
                                                                                // The field takes the id's name unchanged, so
                                                                                // renaming either one means editing both the
                                                                                // declaration and this lookup.
                                                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                                                                if (linearLayout2 != null) {
                                                                                    id = R.id.password;
                                                                                    TextInputEditText password = ViewBindings.findChildViewById(view, id);
                                                                                    if (password != null) {
                                                                                        id = R.id.passwordConfirmPassword;
                                                                                        TextInputEditText passwordConfirmPassword = ViewBindings.findChildViewById(view, id);
                                                                                        if (passwordConfirmPassword != null) {
                                                                                            id = R.id.passwordConfirmPasswordLayout;
                                                                                            AppTextInputLayout passwordConfirmPasswordLayout = ViewBindings.findChildViewById(view, id);
                                                                                            if (passwordConfirmPasswordLayout != null) {
                                                                                                id = R.id.passwordLayout;
                                                                                                AppTextInputLayout passwordLayout = ViewBindings.findChildViewById(view, id);
                                                                                                if (passwordLayout != null) {
                                                                                                    id = R.id.phoneNumber;
                                                                                                    TextInputEditText phoneNumber = ViewBindings.findChildViewById(view, id);
                                                                                                    if (phoneNumber != null) {
                                                                                                        id = R.id.phoneNumberLayout;
                                                                                                        AppTextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(view, id);
                                                                                                        if (phoneNumberLayout != null) {
                                                                                                            // From here through social_signin_layout the ids are
                                                                                                            // underscored and the locals camel case; only these
                                                                                                            // assignments tie each id to its local.
                                                                                                            id = R.id.sign_up_already_have_an_account;
                                                                                                            DrabeLioTextView signUpAlreadyHaveAccount = ViewBindings.findChildViewById(view, id);
                                                                                                            if (signUpAlreadyHaveAccount != null) {
                                                                                                                id = R.id.sign_up_already_have_an_account_log_in;
                                                                                                                DrabeLioButton signUpAlreadyHaveAccountLogIn = ViewBindings.findChildViewById(view, id);
                                                                                                                if (signUpAlreadyHaveAccountLogIn != null) {
                                                                                                                    id = R.id.sign_up_form_header;
                                                                                                                    DrabeLioTextView signUpFormHeader = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (signUpFormHeader != null) {
                                                                                                                        id = R.id.sign_up_with_facebook_button_container;
                                                                                                                        FrameLayout signUpWithFacebookButtonContainer = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (signUpWithFacebookButtonContainer != null) {
                                                                                                                            id = R.id.social_signin_layout;
                                                                                                                            // Only the container is looked up, as a plain View,
                                                                                                                            // because the views inside it are resolved by
                                                                                                                            // SocialSignInBinding rather than by this class.
                                                                                                                            View socialSigninView = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (socialSigninView != null) {
                                                                                                                                // The nested bind runs inside this chain. If it
                                                                                                                                // throws, that exception leaves this method
                                                                                                                                // unchanged, the later lookups are skipped, and id
                                                                                                                                // is never consulted.
                                                                                                                                SocialSignInBinding socialSigninBinding = SocialSignInBinding.bind(socialSigninView);
                                                                                                                                // The nested binding itself is not null-checked; the
                                                                                                                                // chain moves on to the next id as soon as the
                                                                                                                                // nested bind returns.
                                                                                                                                id = R.id.textView24;
                                                                                                                                // textView24 is stored as firstTextView, and
                                                                                                                                // textView25 below is stored as secondTextView.
                                                                                                                                TextView firstTextView = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (firstTextView != null) {
                                                                                                                                    id = R.id.textView25;
                                                                                                                                    TextView secondTextView = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (secondTextView != null) {
                                                                                                                                        id = R.id.toolbarContainer;
                                                                                                                                        // Typed as View for the same reason as the social
                                                                                                                                        // sign-in container; ToolbarBinding.bind then
                                                                                                                                        // resolves the views inside it.
                                                                                                                                        View toolbarView = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (toolbarView != null) {
                                                                                                                                            // Like the social sign-in step, any exception from
                                                                                                                                            // this nested bind propagates directly, so
                                                                                                                                            // validationAlert, zipCode and zipCodeLayout are
                                                                                                                                            // then never looked up.
                                                                                                                                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                                                                                                                            id = R.id.validationAlert;
                                                                                                                                            LinearLayout validationAlert = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (validationAlert != null) {
                                                                                                                                                id = R.id.zipCode;
                                                                                                                                                TextInputEditText zipCode = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (zipCode != null) {
                                                                                                                                                    id = R.id.zipCodeLayout;
                                                                                                                                                    AppTextInputLayout zipCodeLayout = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    // The thirty-sixth and last lookup; passing this
                                                                                                                                                    // check means every view and both nested bindings
                                                                                                                                                    // exist.
                                                                                                                                                    if (zipCodeLayout != null) {
                                                                                                                                                        // The cast assumes the top view is a LinearLayout.
                                                                                                                                                        // Any other root type throws a ClassCastException
                                                                                                                                                        // here, after all lookups and both nested binds have
                                                                                                                                                        // already run.
                                                                                                                                                        return new SignUpBinding((LinearLayout) view,
                                                                                                                                                                alcoholConsentCheckbox, birthday, birthdayContainer, birthdayLayout,
                                                                                                                                                                checkoutReceiveSmsCheckbox, checkoutTermsAndConditionsText,
                                                                                                                                                                createAccount, emailAddress, emailAddressConfirm,
                                                                                                                                                                emailAddressConfirmLayout, emailAddressLayout,
                                                                                                                                                                fanClubExtraFieldsLayout, favoriteStoreContainer, firstName, firstNameLayout,
                                                                                                                                                                joinFanClubCheckbox, lastName, lastNameLayout, linearLayout2,
                                                                                                                                                                password, passwordConfirmPassword, passwordConfirmPasswordLayout,
                                                                                                                                                                passwordLayout, phoneNumber, phoneNumberLayout,
                                                                                                                                                                signUpAlreadyHaveAccount, signUpAlreadyHaveAccountLogIn, signUpFormHeader,
                                                                                                                                                                signUpWithFacebookButtonContainer, socialSigninBinding,
                                                                                                                                                                firstTextView, secondTextView, toolbarBinding,
                                                                                                                                                                validationAlert, zipCode, zipCodeLayout);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a findChildViewById call returned null, never when a nested bind
        // fails. getResourceName converts id into its package:type/name text; for a layout lacking
        // the zip code layout, id is R.id.zipCodeLayout and that name ends the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached, with no parent; the caller must attach getRoot() itself if the view
     * should appear in a hierarchy.
     */
    public static SignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is then called on it; with
     * false, parent may be null.
     */
    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because LayoutInflater returns the parent, not the new view,
        // when it attaches, and bind needs the inflated root. Passing parent still lets layout
        // params be built for it.
        View root = inflater.inflate(R.layout.authentication_activity_sign_up, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so a layout missing a required id is already inside
            // parent by the time bind throws.
            parent.addView(root);
        }
        // Returns a fully resolved binding or throws; no partially filled result can come out of
        // inflate.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
