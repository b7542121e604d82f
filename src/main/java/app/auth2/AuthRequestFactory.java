/*
 * Converts Google or Facebook sign-in results into a SubmittedForm returned as a FormInput. Each
 * public method hands its data to a private builder. The builder adds an OauthSignInUserProperty
 * carrying the provider and its token, then appends email and name attributes, skipping every
 * value that is null. The Facebook builder also appends birthday and gender. Attribute order is
 * fixed: token, email, first name, last name, then birthday and gender.
 */
package app.auth2;

import com.seltatix.nomnomsdk.auth.SocialProvider;
import com.seltatix.nomnomsdk.auth.OauthSignInInfo;
import com.seltatix.nomnomsdk.auth.OauthSignInUserProperty;

import app.location.FormInput;
import app.location.FormField;
import app.location.GenderValue;

import app.activityresult.FacebookAuthData;

import app.auth.google.GoogleAuthData;

import java.util.ArrayList;
import java.util.List;

import core.holder.BirthdayAttribute;
import core.holder.SubmittedForm;
import core.holder.EmailProperty;
import core.holder.FirstNameProperty;
import core.holder.GenderAttribute;
import core.holder.LastNameProperty;

public abstract class AuthRequestFactory {

    /**
     * Convenience extension to build a [FormInput] directly from [GoogleAuthData].
     */
    public static final FormInput toGoogleAuthRequest(GoogleAuthData data) {
        // A null data argument fails with NullPointerException inside the builder when it reads
        // the token.
        return buildGoogleAuthRequest(data);
    }

    /**
     * Convenience extension to build a [FormInput] directly from [FacebookAuthData].
     */
    public static final FormInput toFacebookAuthRequest(FacebookAuthData data) {
        return buildFacebookAuthRequest(data);
    }

    // === Internal helpers ===

    private static final FormInput buildGoogleAuthRequest(GoogleAuthData data) {
        // A new list is made per call; a result holding only the token is possible when every
        // optional field is null.
        List<FormField> attributes = new ArrayList<>();

        // Always start with the social token.
        attributes.add(new OauthSignInUserProperty(
                new OauthSignInInfo(
                        SocialProvider.Google, data.getAccessToken()
                )
        ));

        // Null fields are omitted, not sent empty: data with a token and given name but no email
        // or family name gives two attributes, the token then the first name.
        String email = data.getEmail();
        if (email != null) {
            attributes.add(new EmailProperty(email));
        }

        String givenName = data.getGivenName();
        if (givenName != null) {
            attributes.add(new FirstNameProperty(givenName));
        }
        String familyName = data.getFamilyName();
        if (familyName != null) {
            attributes.add(new LastNameProperty(familyName));
        }
        // The result is a SubmittedForm even for social sign-in; only the attributes differ.
        return new SubmittedForm(
                attributes
        );
    }

    private static final FormInput buildFacebookAuthRequest(FacebookAuthData data) {
        List<FormField> attributes = new ArrayList<>();

        // Always include the social token first.
        attributes.add(new OauthSignInUserProperty(
                new OauthSignInInfo(
                        SocialProvider.Facebook, data.getToken()
                )
        ));

        String email = data.getEmail();
        if (email != null) {
            attributes.add(new EmailProperty(email));
        }

        String firstName = data.getFirstName();
        if (firstName != null) {
            attributes.add(new FirstNameProperty(firstName));
        }

        String lastName = data.getLastName();
        if (lastName != null) {
            attributes.add(new LastNameProperty(lastName));
        }

        // Birthday and gender exist only on the Facebook path, so Google requests never carry
        // them.
        org.joda.time.LocalDate birthday = data.getBirthday();
        if (birthday != null) {
            attributes.add(new BirthdayAttribute(birthday));
        }

        // The GenderValue is wrapped as it is; no mapping happens here.
        GenderValue gender = data.getGender();
        if (gender != null) {
            attributes.add(new GenderAttribute(gender));
        }

        return new SubmittedForm(
                attributes
        );
    }
}
