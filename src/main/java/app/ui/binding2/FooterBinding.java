/*
 * Holds typed references to a footer layout: a button and two TextViews under a ConstraintLayout
 * root. inflate builds it from LayoutIds.footer and passes it to bind. bind looks up the button
 * first and the two texts after it, then builds the binding or throws for the first id it cannot
 * find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Looked up under the footerButton id.
     */
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView subtitleText;

    /**
     * The parameter order, with the button before the texts, differs from the field order; bind
     * passes its arguments in this parameter order.
     */
    private FooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton actionButton, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to {@code root} if {@code attachToRoot} is set. */
    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
            boolean attachToRoot) {
        // Inflated unattached so the footer view, not root, is what gets bound.
        View view = inflater.inflate(LayoutIds.footer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out here with id still set to the id that was not found.
        missingId: {
            id = ViewIds.footerButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // titleText is found under primaryText and subtitleText under secondaryText.
            id = ViewIds.primaryText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.secondaryText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FooterBinding((ConstraintLayout) rootView, actionButton, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
