/*
 * Binds the quantity control: it maps three view ids to slots in a bindings array and hands the
 * views to the base class. The layout has no variables or observed fields. The dirty mask
 * therefore only records a full invalidation, and executeBindings just clears it without touching
 * any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class QuantityBindingImpl extends QuantityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root layout, which has no entry here; slots 1 to 3 follow these ids.
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.decreaseQuantity, 1);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.modifierQuantity, 2);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.increaseQuantity, 3);
    }

    public QuantityBindingImpl(@NonNull DataBindingComponent component, @NonNull View rootView) {
        // 4 is the bindings array size: the root at slot 0 plus slots 1 to 3.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, includes, viewIdMap));
    }
    private QuantityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 becomes the decrease button, 3 the increase button, 2 the quantity text and 0 the
        // root, reordered to the base constructor's order.
        super(component, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root's tag is cleared after lookup, and setRootTag records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit this binding uses; hasPendingBindings reports true until
                // executeBindings clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the mask to 0x1.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
