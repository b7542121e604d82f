package app;

import com.quavalor.texasroadhouse.R;

/** Texts of the sign-up form: its title, progress message and each field's error. */
public abstract class StringIds {
    public static final int signUpTitle = R.string.start_sign_up_title;
    public static final int signingUpMessage = R.string.start_signing_up;
    public static final int birthDatePickerTitle = R.string.authentication_date_select_b_day;
    public static final int firstNameError = R.string.authentication_validate_need_first_name;
    public static final int lastNameError = R.string.authentication_validate_need_last_name;
    public static final int emailError = R.string.authentication_validate_need_email;
    public static final int invalidEmailError = R.string.authentication_validate_need_email;
    public static final int phoneError = R.string.start_phone_error;
    public static final int zipError = R.string.authentication_invalid_zip_code;
    public static final int birthDateError = R.string.start_birth_date_error;
    public static final int invalidBirthDateError = R.string.start_birth_date_error;
    public static final int underAgeError = R.string.start_under_age_error;
    public static final int invalidNameError = R.string.start_invalid_name_error;
    public static final int missingFieldError = R.string.start_missing_field_error;
    /** Shown for a password that breaks a password rule: the only entry whose error has its own kind. */
    public static final int genericError = R.string.app_authentication_wrong_password_validation_description;
}
