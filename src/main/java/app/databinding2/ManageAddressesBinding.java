/*
 * Binds the manage-addresses fragment layout by plain view lookup. inflate builds the view tree,
 * and bind finds two required children by id: the empty-list text and the address RecyclerView.
 * Lookups run in that order and stop at the first miss, whose resource name goes into the thrown
 * exception's message.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public final class ManageAddressesBinding implements androidx.viewbinding.ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final DrabeLioTextView emptyAddressText;
    @NonNull public final RecyclerView addressRecyclerView;

    public static ManageAddressesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToContainer) {
        // Inflated without attaching, so parent only supplies layout params and the view is added
        // below; when attachToContainer is true, parent must be non-null or addView throws.
        View rootView = inflater.inflate(R.layout.fragment_manage_addresses, parent, false);
        if (attachToContainer) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ManageAddressesBinding bind(View rootView) {
        // id always holds the view currently being looked up, so the failure path below names the
        // first child that was not found.
        int id = R.id.manageAddressNoSavedAddress;
        DrabeLioTextView emptyAddressText = (DrabeLioTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.manageAddressNoSavedAddress);
        if (emptyAddressText != null) {
            id = R.id.manageAddressRecyclerView;
            RecyclerView addressRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.manageAddressRecyclerView);
            if (addressRecyclerView != null) {
                // The root must be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return new ManageAddressesBinding((ConstraintLayout) rootView, emptyAddressText, addressRecyclerView);
            }
        }
        // Reached only after a lookup returned null; for example, if the text is found but the
        // RecyclerView is not, id is manageAddressRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    private ManageAddressesBinding(@NonNull ConstraintLayout rootView, @NonNull DrabeLioTextView emptyAddressText, @NonNull RecyclerView addressRecyclerView) {
        this.rootView = rootView;
        this.emptyAddressText = emptyAddressText;
        this.addressRecyclerView = addressRecyclerView;
    }

    @NonNull @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
