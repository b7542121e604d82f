/*
 * Holds typed references to the views of the card-actions layout: a CardView root and two required
 * buttons. inflate creates the layout and hands it to bind. bind finds each button by id and
 * builds the binding, or throws naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class CardActionsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    private CardActionsBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to {@code root} if {@code attachToRoot} is set. */
    @NonNull
    public static CardActionsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so root still supplies the layout params. With true here,
        // inflate would return root instead of the card.
        View view = inflater.inflate(LayoutIds.cardActions, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardActionsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path, with id
        // still holding the id of the view that was missing.
        missingId: {
            id = ViewIds.primaryButton;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // Throws ClassCastException when the given root is not a CardView.
            return new CardActionsBinding((CardView) rootView, primaryButton, secondaryButton);
        }
        // The id is turned back into its resource name so the exception tells which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
