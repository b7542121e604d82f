/*
 * Holds the views of the activity_shared_prefs layout. inflate builds the layout without attaching
 * it, adds it to the parent only when asked, and hands the root to bind. bind looks up the one
 * required RecyclerView and throws at once when it is absent. The resulting object exposes that
 * RecyclerView and returns the RelativeLayout root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;

public final class ActivitySharedPrefsBinding implements androidx.viewbinding.ViewBinding {

    private final RelativeLayout root;

    public final RecyclerView sharedPrefsRecycler;

    private ActivitySharedPrefsBinding(RelativeLayout rootView,
            RecyclerView sharedPrefsRecycler) {
        this.root = rootView;
        this.sharedPrefsRecycler = sharedPrefsRecycler;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ActivitySharedPrefsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means the root is never added anywhere; the
        // caller must place it.
        return inflate(inflater, null, false);
    }

    public static ActivitySharedPrefsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so attachment happens in one place below; with
        // attachToParent true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_shared_prefs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySharedPrefsBinding bind(View rootView) {
        int id;
        id = R.id.sharedPrefsRecycler;
        RecyclerView sharedPrefsRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (sharedPrefsRecycler == null) {
            // getResourceName turns the numeric id into its resource name, so the exception names
            // the view that is missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
        // ClassCastException.
        return new ActivitySharedPrefsBinding((RelativeLayout) rootView, sharedPrefsRecycler);
    }
}
