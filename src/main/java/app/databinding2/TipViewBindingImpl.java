/*
 * Concrete binding for the tip selector. mapBindings fills a seven-slot array with the root and
 * the six id-mapped text views, which are then passed to the superclass in its own parameter
 * order. The layout declares no variables, so a rebind only clears the dirty flag set by
 * invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class TipViewBindingImpl extends TipViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow these puts: tipLabel takes 1, first through fifth take 2 to 6, and
        // slot 0 holds the root, giving the count of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tipLabel, 1);
        sViewsWithIds.put(R.id.first, 2);
        sViewsWithIds.put(R.id.second, 3);
        sViewsWithIds.put(R.id.third, 4);
        sViewsWithIds.put(R.id.fourth, 5);
        sViewsWithIds.put(R.id.fifth, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TipViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TipViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Reordered to match the superclass parameters: fifthText takes slot 6 because R.id.fifth
        // was put at 6, firstText takes slot 2, and tipLabel comes last from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
