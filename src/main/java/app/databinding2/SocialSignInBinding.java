/*
 * Binds an existing view tree, rooted at a LinearLayout, to three pairs of a ConstraintLayout and
 * a TextView. There is no inflate helper, so callers inflate or include the layout themselves and
 * pass its root to bind. bind finds the six children by id in order and throws naming the first
 * one that is absent.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.texasroadhouse.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SocialSignInBinding implements ViewBinding {
   private final LinearLayout rootLayout;
    public final ConstraintLayout appleSignInButton;

    public final TextView appleSignInButtonText;

    public final ConstraintLayout facebookSignInButton;

    public final TextView facebookSignInButtonText;

    public final ConstraintLayout googleSignInButton;

    public final TextView googleSignInButtonText;

    /**
     * Only bind calls this, after every lookup succeeded, so no argument is null.
     */
    private SocialSignInBinding(@NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout appleSignInButton,
            @NonNull TextView appleSignInButtonText,
            @NonNull ConstraintLayout facebookSignInButton,
            @NonNull TextView facebookSignInButtonText,
            @NonNull ConstraintLayout googleSignInButton,
            @NonNull TextView googleSignInButtonText) {
        this.rootLayout = rootLayout;
        this.appleSignInButton = appleSignInButton;
        this.appleSignInButtonText = appleSignInButtonText;
        this.facebookSignInButton = facebookSignInButton;
        this.facebookSignInButtonText = facebookSignInButtonText;
        this.googleSignInButton = googleSignInButton;
        this.googleSignInButtonText = googleSignInButtonText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SocialSignInBinding bind(@NonNull View rootView) {
        int id;
        // Example: if rootView holds both apple views and facebookSignInButton but no
        // facebookSignInButtonText, the fourth lookup breaks out with id set to
        // R.id.facebookSignInButtonText, and the google views are never searched.
        missingId: {
            id = R.id.appleSignInButton;
            // A container and its text are looked up separately. The text need not sit inside its
            // container, only somewhere below rootView.
            ConstraintLayout appleSignInButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (appleSignInButton == null) {
                break missingId;
            }

            id = R.id.appleSignInButtonText;
            TextView appleSignInButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appleSignInButtonText == null) {
                break missingId;
            }

            id = R.id.facebookSignInButton;
            ConstraintLayout facebookSignInButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (facebookSignInButton == null) {
                break missingId;
            }

            id = R.id.facebookSignInButtonText;
            TextView facebookSignInButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (facebookSignInButtonText == null) {
                break missingId;
            }

            id = R.id.googleSignInButton;
            ConstraintLayout googleSignInButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (googleSignInButton == null) {
                break missingId;
            }

            id = R.id.googleSignInButtonText;
            TextView googleSignInButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (googleSignInButtonText == null) {
                break missingId;
            }

            return new SocialSignInBinding((LinearLayout) rootView, appleSignInButton,
                    appleSignInButtonText, facebookSignInButton, facebookSignInButtonText,
                    googleSignInButton, googleSignInButtonText);
        }
        // Turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
