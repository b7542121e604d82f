/*
 * Binds a steak-size selector item whose layout includes a divider layout as a nested binding. The
 * includes table makes mapBindings place the included binding at slot 1, and the constructor
 * registers it with setContainedBinding. invalidateAll, hasPendingBindings and executeBindings
 * each handle this binding's single dirty bit and then forward to the divider.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class SteakSizeBindingImpl extends SteakSizeSelectorItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // 6 is the slot count. setIncludes states that the view at slot 0 holds one include tagged
        // modifier_divider, bound at slot 1 from the modifier_divider layout.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[] {"modifier_divider"}, new int[] {1}, new int[] {com.quavalor.texasroadhouse.R.layout.modifier_divider});
        viewIdMap = new SparseIntArray();
        // Slots 2 to 5 are found by id; slot 0 is the root and slot 1 the included divider.
        viewIdMap.put(R.id.steakSizeLabel, 2);
        viewIdMap.put(R.id.optionsQuantityText, 3);
        viewIdMap.put(R.id.completionStatusText, 4);
        viewIdMap.put(R.id.steakSizeSelector, 5);
    }

    private final EmptyLayoutBinding modifierDivider;
    private final ConstraintLayout rootLayout;
    /**
     * -1 has every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public SteakSizeBindingImpl(DataBindingComponent component,  View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 6, includes, viewIdMap));
    }
    private SteakSizeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 4, 3 and 2 are text views and slot 5 is the size selector view, in the base
        // constructor's order.
        super(component, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.seltatix.apps.stock.views.order.productV2.components.SteakSizeView) bindings[5]
            );
        this.modifierDivider = (EmptyLayoutBinding) bindings[1];
        // Registered before invalidateAll runs, since invalidateAll forwards to the divider.
        setContainedBinding(this.modifierDivider);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's bit or the divider is dirty. The lock is
        // released before the divider is asked.
        return modifierDivider.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // Invalidating the divider too means a full rebind refreshes the included layout as well.
        modifierDivider.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The divider's bindings run in the same pass, after this binding's mask is cleared.
        ViewDataBinding.executeBindingsOn(this.modifierDivider);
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
