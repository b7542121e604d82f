/*
 * Concrete binding for the nested-checkbox selector layout. It fills a four-slot view array with
 * the root and three children, passes the children to the superclass, and keeps the root
 * privately. The layout has no variables, so each rebind only clears the dirty flag that
 * invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class GenericItemViewWithNestedCheckboxesSelectorBindingImpl extends GenericItemViewWithNestedCheckboxesSelectorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, slot 1 modifierTitle, slot 2 completionStatusText and slot 3
        // nestedOptions, hence the count of 4 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modifierTitle, 1);
        sViewsWithIds.put(R.id.completionStatusText, 2);
        sViewsWithIds.put(R.id.nestedOptions, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GenericItemViewWithNestedCheckboxesSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GenericItemViewWithNestedCheckboxesSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 2 is passed first because the superclass takes completionStatusText before
        // modifierTitle. Putting slot 1 first would swap the two texts with no compile error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.seltatix.apps.stock.views.order.productV2.components.nested.NestedCheckboxProductModifierView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then attaches this binding to the root view.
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
