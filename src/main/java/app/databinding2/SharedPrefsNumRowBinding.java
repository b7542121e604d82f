/*
 * Binds a numeric row inflated from row_shared_prefs_num. inflate builds the row and optionally
 * attaches it. bind looks up the save button, the edit text and the viewSplit5 view in that order,
 * and throws with the resource name of the first one missing. Unlike RowSharedPrefsStringBinding,
 * it has no container child, and the view from viewSplit5 keeps that id as its field name.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public final class SharedPrefsNumRowBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayoutCompat root;

    public final DrabeLioButton saveButton;

    public final EditText sharedPrefsEdittext;

    /**
     * Plain View field with no cast in bind, so any view class under viewSplit5 fits.
     */
    public final View viewSplit5;

    private SharedPrefsNumRowBinding(LinearLayoutCompat rootView,
            DrabeLioButton saveButton,
            EditText sharedPrefsEdittext,
            View viewSplit5) {
        this.root = rootView;
        this.saveButton = saveButton;
        this.sharedPrefsEdittext = sharedPrefsEdittext;
        this.viewSplit5 = viewSplit5;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static SharedPrefsNumRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true, a non-null parent is needed for
        // the addView call.
        View root = inflater.inflate(R.layout.row_shared_prefs_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SharedPrefsNumRowBinding bind(View rootView) {
        // Each lookup stores its id first, so a failed lookup can name the missing view.
        int id;
        // The three lookups run in order, and the first null one breaks out, so only one missing
        // view is reported even when several are absent.
        missingId: {
            id = R.id.saveButton;
            DrabeLioButton saveButton = (DrabeLioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.sharedPrefsEdittext;
            EditText sharedPrefsEdittext = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sharedPrefsEdittext == null) {
                break missingId;
            }

            id = R.id.viewSplit5;
            View viewSplit5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewSplit5 == null) {
                break missingId;
            }

            // The root cast requires the row layout's top view to be a LinearLayoutCompat.
            return new SharedPrefsNumRowBinding((LinearLayoutCompat) rootView, saveButton,
                    sharedPrefsEdittext, viewSplit5);
        }
        // For example, with saveButton present but sharedPrefsEdittext absent, id is
        // R.id.sharedPrefsEdittext here and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
