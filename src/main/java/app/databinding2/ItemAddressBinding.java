/*
 * Holds typed references to the four text views of the item_address layout under a
 * ConstraintLayout root. inflate builds the layout detached, adds it to the parent when asked, and
 * passes the root to bind. bind finds each child by id and throws, naming the first one it cannot
 * find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.texasroadhouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView addressText;

    public final TextView buildingText;

    public final TextView nameText;

    public final TextView removeText;

    private ItemAddressBinding(ConstraintLayout rootView, TextView addressText, TextView buildingText,
            TextView nameText, TextView removeText) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.buildingText = buildingText;
        this.nameText = nameText;
        this.removeText = removeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view below keeps the parent's layout params on the root.
        // attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddressBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // Checks run in a fixed order. If both the address and name views are absent, the
        // exception names address, because it is checked first.
        missingId: {
            id = R.id.address;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.building;
            TextView buildingText = ViewBindings.findChildViewById(rootView, id);
            if (buildingText == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.remove;
            TextView removeText = ViewBindings.findChildViewById(rootView, id);
            if (removeText == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after all four children are found.
            return new ItemAddressBinding((ConstraintLayout) rootView, addressText, buildingText,
                    nameText, removeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
