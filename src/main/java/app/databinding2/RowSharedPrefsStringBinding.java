/*
 * Binds the row_shared_prefs_string layout. inflate creates the row, optionally attaches it, and
 * calls bind. bind finds four required children in order and throws with the resource name of the
 * first one that is missing. The holder keeps the LinearLayoutCompat root and those four children.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public final class RowSharedPrefsStringBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayoutCompat root;

    public final RelativeLayout firebaseContainer;

    public final DrabeLioButton saveButton;

    public final EditText sharedPrefsEdittext;

    /**
     * Filled from the view whose id is viewSplit5; the field name does not match that id.
     */
    public final View divider;

    /**
     * The parameters are positional: relativeLayout, button, editText and view fill
     * firebaseContainer, saveButton, sharedPrefsEdittext and divider, in that order.
     */
    private RowSharedPrefsStringBinding(LinearLayoutCompat rootView,
            RelativeLayout relativeLayout,
            DrabeLioButton button,
            EditText editText,
            View view) {
        this.root = rootView;
        this.firebaseContainer = relativeLayout;
        this.saveButton = button;
        this.sharedPrefsEdittext = editText;
        this.divider = view;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static RowSharedPrefsStringBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView call below, so with attachToParent true parent must
        // not be null.
        View root = inflater.inflate(R.layout.row_shared_prefs_string, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSharedPrefsStringBinding bind(View rootView) {
        // Each lookup stores its id first, so a failed lookup can name the missing view.
        int id;
        missingId: {
            id = R.id.firebaseContainer;
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.saveButton;
            DrabeLioButton button = (DrabeLioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.sharedPrefsEdittext;
            EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Looked up without a cast, so the divider may be any View subclass.
            id = R.id.viewSplit5;
            View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root cast requires a LinearLayoutCompat at the top of the row layout.
            return new RowSharedPrefsStringBinding((LinearLayoutCompat) rootView, relativeLayout,
                    button, editText, view);
        }
        // This is reached only by a break, and id holds the lookup that failed; a row that has
        // firebaseContainer but no save button reports the saveButton resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
