/*
 * Concrete binding for a product modifier item that maps its views, wraps an included
 * modifier_divider layout in a nested binding, and passes the rest to
 * GenericProductModifierSelectorItemBinding. It has no variables or bound expressions of its own.
 * Invalidation, pending checks and rebinding are all forwarded to the nested divider binding as
 * well.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.texasroadhouse.R;

public class ProductModifierBinding extends GenericProductModifierSelectorItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits under slot 0 and its binding is stored in slot 1. The constructor casts
        // that slot to EmptyLayoutBinding, so the included layout must produce that binding type.
        includedLayouts.setIncludes(0, 
            new String[] {"modifier_divider"},
            new int[] {1},
            new int[] {R.layout.modifier_divider});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.genericModifierTitle, 2);
        viewsWithIds.put(R.id.optionsQuantityText, 3);
        viewsWithIds.put(R.id.completionStatusText, 4);
        viewsWithIds.put(R.id.titleStatusGroup, 5);
        viewsWithIds.put(R.id.genericModifierSelector, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    private final EmptyLayoutBinding dividerBinding;

    public ProductModifierBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private ProductModifierBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.seltatix.apps.stock.views.order.productV2.components.GenericProductModifierView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            );
        this.dividerBinding = (EmptyLayoutBinding) bindings[1];
        // Registers the nested binding with this one, so its rebinding is tied to this binding.
        setContainedBinding(this.dividerBinding);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, since this layout binds nothing itself; the call below
            // then runs any pending bindings of the divider.
            mDirtyFlags = 0;
        }
        
        executeBindingsOn(dividerBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending here, so callers that wait on
        // hasPendingBindings also wait for the included layout.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // The divider is invalidated before the rebind request, so the next executeBindings also
        // refreshes it.
        dividerBinding.invalidateAll();
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = -1;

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
