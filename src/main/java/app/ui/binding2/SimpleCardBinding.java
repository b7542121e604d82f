/*
 * Binding for a card layout that has no required child views, so it holds only its CardView root.
 * inflate builds the layout from LayoutIds.simpleCard and passes it to bind, which checks for null
 * and casts.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutIds;

public final class SimpleCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    private SimpleCardBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /** Inflates the layout and adds it to {@code root} if {@code attachToRoot} is set. */
    @NonNull
    public static SimpleCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
            boolean attachToRoot) {
        // Inflated unattached so the card itself, not root, is returned and bound.
        View view = inflater.inflate(LayoutIds.simpleCard, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SimpleCardBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only null guard before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a CardView.
        return new SimpleCardBinding((CardView) rootView);
    }
}
