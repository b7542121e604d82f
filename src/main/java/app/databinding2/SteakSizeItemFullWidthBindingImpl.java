/*
 * Concrete binding for the full-width steak size item. It declares no variables, so a binding pass
 * only clears the dirty flag. mapBindings puts the root in slot 0 and the four mapped ids in slots
 * 1 to 4. The private constructor reorders those slots into the parameter order of
 * SteakSizeItemFullWidthBinding.
 */
package app.databinding2;

import android.view.View;

import com.quavalor.texasroadhouse.R;

public class SteakSizeItemFullWidthBindingImpl extends SteakSizeItemFullWidthBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectorBox, 1);
        sViewsWithIds.put(R.id.weightText, 2);
        sViewsWithIds.put(R.id.priceCalText, 3);
        // Slot numbers only index the bindings array. The constructor below maps them back to the
        // superclass parameters by name.
        sViewsWithIds.put(R.id.selectedCheckIcon, 4);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public SteakSizeItemFullWidthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: four mapped ids plus the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SteakSizeItemFullWidthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: priceCalText is slot 3, selectedCheckIcon slot 4, selectorBox slot 1,
        // rootLayout slot 0 and weightText slot 2. This matches the parent constructor's order of
        // price, icon, box, root, weight.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The root is exposed as rootLayout, so its tag is cleared through that field instead of a
        // separate root field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so hasPendingBindings returns true
        // until executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
