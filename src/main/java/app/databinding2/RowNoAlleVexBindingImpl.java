/*
 * Concrete binding for the empty favorite-orders row. With no included layouts and no id table,
 * mapBindings returns a one-slot array whose slot 0, the root, is itself the EmptyStateView. That
 * root is passed to the parent as emptyState. The dirty-flag methods only track whether a rebind
 * was requested, as the layout declares no variables or observables.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RowNoAlleVexBindingImpl extends RowNoAlleVexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the only bound view is the root, which mapBindings always puts at index 0.
        sViewsWithIds = null;
    }

    public RowNoAlleVexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1: one slot for the root EmptyStateView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RowNoAlleVexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting slot 0 to EmptyStateView requires the layout root itself to be that view; a
        // wrapped root would throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.seltatix.toolkit.views.EmptyStateView) bindings[0]
            );
        // Clears the root's inflation tag through the emptyState field, since root and field are
        // the same view.
        this.emptyState.setTag(null);
        setRootTag(root);
        // Runs after mDirtyFlags is set to all ones by its initializer, leaving it at 1 and
        // queueing a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so resetting the flag ends the bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
