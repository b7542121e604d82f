/*
 * Maps the sign-up form's controls to ids in the app package's R.id: each entry field (first and
 * last name, email, password, phone, zip code and birth date) is paired with a layout id.
 * actionButton is the createAccount id and validationAlert is the alert's id. All of them are
 * constants resolved at compile time from R.
 */
package app;

import com.quavalor.texasroadhouse.R;

/** View ids of the sign-up form (authentication_activity_sign_up) that its screen looks up. */
public abstract class ViewIds {
    public static final int firstNameField = R.id.firstName;
    public static final int firstNameLayout = R.id.firstNameLayout;
    public static final int lastNameField = R.id.lastName;
    public static final int lastNameLayout = R.id.lastNameLayout;
    public static final int emailField = R.id.emailAddress;
    public static final int emailAddressLayout = R.id.emailAddressLayout;
    public static final int passwordField = R.id.password;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int phoneField = R.id.phoneNumber;
    public static final int phoneNumberLayout = R.id.phoneNumberLayout;
    public static final int zipField = R.id.zipCode;
    public static final int zipCodeLayout = R.id.zipCodeLayout;
    public static final int birthDateField = R.id.birthday;
    public static final int birthDateLayout = R.id.birthdayLayout;
    public static final int actionButton = R.id.createAccount;
    public static final int validationAlert = R.id.validationAlert;
}
