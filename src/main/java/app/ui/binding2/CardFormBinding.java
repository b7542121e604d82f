/*
 * Holds typed references to the card form's views: three input fields, each with its container,
 * plus two TextViews, an icon, a save button and a footer layout, all under a CardView root.
 * inflate builds the layout from LayoutIds.cardForm, optionally attaches it, and passes it to
 * bind. bind resolves the eleven children in a fixed order, always the edit field before its
 * container. It returns the binding only when every child exists and otherwise throws for the
 * first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.seltatix.toolkit.views.AppTextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class CardFormBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /** The input field */
    @NonNull
    public final TextInputEditText nameEdit;

    /** The field container */
    @NonNull
    public final AppTextInputLayout nameLayout;

    /** The input field */
    @NonNull
    public final TextInputEditText emailEdit;

    /** The field container */
    @NonNull
    public final AppTextInputLayout emailLayout;

    /**
     * Found under the errorText id; like the other fields here, it is required for bind to
     * succeed.
     */
    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatButton saveButton;

    /**
     * Looked up after the save button and before the note field pair.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /** The input field */
    @NonNull
    public final TextInputEditText noteEdit;

    /** The field container */
    @NonNull
    public final AppTextInputLayout noteLayout;

    /**
     * Reached only from bind, after all eleven lookups succeeded, so no argument is null.
     */
    private CardFormBinding(@NonNull CardView rootView,
            @NonNull TextInputEditText nameEdit, @NonNull AppTextInputLayout nameLayout,
            @NonNull TextInputEditText emailEdit, @NonNull AppTextInputLayout emailLayout,
            @NonNull TextView errorText, @NonNull TextView hintText, @NonNull ImageView iconImage,
            @NonNull AppCompatButton saveButton, @NonNull ConstraintLayout footerLayout,
            @NonNull TextInputEditText noteEdit, @NonNull AppTextInputLayout noteLayout) {
        this.rootView = rootView;
        this.nameEdit = nameEdit;
        this.nameLayout = nameLayout;
        this.emailEdit = emailEdit;
        this.emailLayout = emailLayout;
        this.errorText = errorText;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.saveButton = saveButton;
        this.footerLayout = footerLayout;
        this.noteEdit = noteEdit;
        this.noteLayout = noteLayout;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to {@code root} if {@code attachToRoot} is set. */
    @NonNull
    public static CardFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
            boolean attachToRoot) {
        // The third argument stays false so that inflate returns the inflated card and not root.
        // Attaching is done separately below.
        View view = inflater.inflate(LayoutIds.cardForm, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardFormBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching, which is how the error path below knows
        // which of the eleven views was absent.
        missingId: {
            // Edit fields are searched for before their AppTextInputLayout containers, so a layout
            // missing both reports the edit field's id.
            id = ViewIds.nameEdit;
            TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = ViewIds.nameLayout;
            AppTextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = ViewIds.emailEdit;
            TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
            if (emailEdit == null) {
                break missingId;
            }

            id = ViewIds.emailLayout;
            AppTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = ViewIds.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.saveButton;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.noteEdit;
            TextInputEditText noteEdit = ViewBindings.findChildViewById(rootView, id);
            if (noteEdit == null) {
                break missingId;
            }

            id = ViewIds.noteLayout;
            AppTextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
            if (noteLayout == null) {
                break missingId;
            }

            // The root must be a CardView; any other view type fails the cast with
            // ClassCastException.
            return new CardFormBinding((CardView) rootView, nameEdit, nameLayout, emailEdit,
                    emailLayout, errorText, hintText, iconImage, saveButton, footerLayout, noteEdit,
                    noteLayout);
        }
        // Reached only through a break, with id holding the first id that findChildViewById could
        // not resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
