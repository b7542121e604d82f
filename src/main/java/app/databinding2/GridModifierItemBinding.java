/*
 * Concrete binding for a grid modifier item whose layout has no variables and no observables. The
 * public constructor has mapBindings collect the root and four children that carry ids into an
 * array. The private constructor then hands four of these to PdpGridSelectorItemBinding by array
 * slot. Last, the binding marks itself dirty so the library schedules a rebind. Because
 * executeBindings only clears the dirty flags, that rebind changes no view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.GridSelectionView;

public class GridModifierItemBinding extends PdpGridSelectorItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root
     * layout, which is why the slots start at 1.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gridModifierItemText, 1);
        viewsWithIds.put(R.id.optionsQuantityText, 2);
        viewsWithIds.put(R.id.completionStatusText, 3);
        viewsWithIds.put(R.id.grid, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public GridModifierItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root in slot 0 plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private GridModifierItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of local observable fields. Arguments are taken by slot, not in id
        // order: slot 3 (completionStatusText) comes first and slot 4 (grid) second, then slots 1
        // and 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (GridSelectionView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag the layout carried let mapBindings recognise the root; it is cleared once the
        // view is captured, and setRootTag then stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit used; any nonzero value makes hasPendingBindings
                // report true until executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Pending while any dirty flag is set.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Nothing is bound in this layout, so only the dirty flags are cleared.
    @Override
    protected void executeBindings(){
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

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
