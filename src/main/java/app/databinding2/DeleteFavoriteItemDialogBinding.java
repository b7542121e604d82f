/*
 * Holds typed references to six views of the delete_favorite_item_dialog layout, whose root is a
 * CardView. Callers either inflate the layout, which hands the new root to bind, or call bind on a
 * view they already have. bind looks up each required child by id and either builds the holder or
 * throws, naming the first id it could not find, so a holder never has a null view field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.texasroadhouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteFavoriteItemDialogBinding implements ViewBinding {
    private final CardView rootView;

    public final TextView cancelCta;

    public final ImageView closeImage;

    public final TextView headerText;

    public final TextView messageText;

    public final AppCompatButton removeCta;

    public final ConstraintLayout titleLayout;

    private DeleteFavoriteItemDialogBinding(CardView rootView, TextView cancelCta,
            ImageView closeImage, TextView headerText, TextView messageText,
            AppCompatButton removeCta, ConstraintLayout titleLayout) {
        this.rootView = rootView;
        this.cancelCta = cancelCta;
        this.closeImage = closeImage;
        this.headerText = headerText;
        this.messageText = messageText;
        this.removeCta = removeCta;
        this.titleLayout = titleLayout;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater drops the layout params declared on the root, so whoever adds
     * the root later must supply its own.
     */
    public static DeleteFavoriteItemDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeleteFavoriteItemDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches in the next step. So attachToParent true needs a
        // non-null parent, or addView fails.
        final View root = inflater.inflate(R.layout.delete_favorite_item_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must itself be the CardView root of this layout, not one of its children.
     */
    public static DeleteFavoriteItemDialogBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // A failed lookup breaks out of this block while id still holds the failing id. Falling
        // through to the return means all six lookups succeeded.
        missingId: {
            id = R.id.removeFavoriteItemCancelCTA;
            TextView cancelCta = ViewBindings.findChildViewById(rootView, id);
            if (cancelCta == null) {
                break missingId;
            }

            id = R.id.removeFavoriteItemClose;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.removeFavoriteItemHeader;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.removeFavoriteItemMessage;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.removeFavoriteItemRemoveCTA;
            AppCompatButton removeCta = ViewBindings.findChildViewById(rootView, id);
            if (removeCta == null) {
                break missingId;
            }

            id = R.id.removeFavoriteItemTitleLayout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The cast runs only after every child is found, and throws ClassCastException if the
            // root is not a CardView.
            return new DeleteFavoriteItemDialogBinding((CardView) rootView, cancelCta, closeImage,
                    headerText, messageText, removeCta, titleLayout);
        }
        // Turns the numeric id into its package:type/entry resource name, so the message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
