/*
 * Concrete binding for the favorite store selection layout. mapBindings walks the inflated tree
 * into a five-slot array, with the root FrameLayout in slot 0 and the four named children in slots
 * 1 to 4. The constructor passes these to the abstract base in that class's parameter order. There
 * are no variables or observed fields, so the rebind cycle only moves a dirty flag between 1 and
 * 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.auth.favoritestore.AuthFavoriteStoreView;
import com.seltatix.toolkit.views.AppTextInputLayout;

public class FavoriteStoreSelectionBindingImpl extends FavoriteStoreSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favoriteStoreSelectedGroup, 1);
        sViewsWithIds.put(R.id.favoriteStoreView, 2);
        sViewsWithIds.put(R.id.favoriteStoreInputLayout, 3);
        // Slot 4 is the highest index, so the array size passed to mapBindings below must be 5.
        sViewsWithIds.put(R.id.favoriteStoreEditText, 4);
    }

    public FavoriteStoreSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private FavoriteStoreSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the edit text, input layout, group and store view in that order, so slot
        // 4 comes first and slot 1 third.
        super(bindingComponent, root, 0, (EditText) bindings[4], (AppTextInputLayout) bindings[3], (LinearLayout) bindings[1], (AuthFavoriteStoreView) bindings[2]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the library for a rebind, which later runs
        // executeBindings and clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
