/*
 * A concrete binding for the search bar layout, with a LinearLayout root and no variables. The
 * public constructor maps the root into four slots using viewsWithIds. The private constructor
 * hands the three views to PlacesSearchBinding and marks everything dirty, and executeBindings
 * only clears that mark.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class PlacesSearchViewBinding extends PlacesSearchBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	@NonNull
	private final LinearLayout rootLayout;

	private long dirtyFlags = -1L;

	public PlacesSearchViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// There are four slots: 0 is the root LinearLayout, and 1 to 3 come from viewsWithIds
		// below.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	private PlacesSearchViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass order of clear, search, input. So slot 3
		// (R.id.places_autocomplete_clear_button) becomes clearButton, slot 1 becomes searchButton
		// and slot 2 becomes searchInput.
		super(bindingComponent, root, 0
			, (ImageButton) bindings[3]
			, (ImageButton) bindings[1]
			, (EditText) bindings[2]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Leaves dirtyFlags at 1 and requests a rebind, so hasPendingBindings stays true until
		// executeBindings sets it to 0.
		invalidateAll();
	}

	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.places_autocomplete_search_button, 1);
		viewsWithIds.put(R.id.places_autocomplete_search_input, 2);
		viewsWithIds.put(R.id.places_autocomplete_clear_button, 3);
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }
}
