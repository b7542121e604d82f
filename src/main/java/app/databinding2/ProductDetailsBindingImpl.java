/*
 * Concrete binding for the modifier item layout. It extends GenericItemNoImageBinding and nests a
 * quantity stepper as an included binding. The constructor maps fifteen slots, passes fourteen
 * views to the parent and registers the included QuantityBinding as a contained binding. One dirty
 * bit drives a single text binding on modifierName. invalidateAll, hasPendingBindings and
 * executeBindings each also act on the included binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

import app.checkout.order.BindingUtils;

public class ProductDetailsBindingImpl extends GenericItemNoImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Fifteen slots in total. Slot 2 holds an include of layout_increment_decrement_quantity
        // whose binding goes to slot 3. Slots 4 to 14 come from the id table below, and slots 0, 1
        // and 2 have no entry there.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(2, new String[]{"layout_increment_decrement_quantity"}, new int[]{3}, new int[]{R.layout.layout_increment_decrement_quantity});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.shadowedBox, 4);
        viewsWithIds.put(R.id.itemDetails, 5);
        viewsWithIds.put(R.id.modifierImage, 6);
        viewsWithIds.put(R.id.leftSpacing, 7);
        viewsWithIds.put(R.id.leftBarrier, 8);
        viewsWithIds.put(R.id.modifierText, 9);
        viewsWithIds.put(R.id.modifierDescription, 10);
        viewsWithIds.put(R.id.priceCalText, 11);
        viewsWithIds.put(R.id.nestedOptions, 12);
        viewsWithIds.put(R.id.selectedBoarder, 13);
        viewsWithIds.put(R.id.selectedCheckIcon, 14);
    }
    @NonNull
    private final QuantityBinding quantityLayout;
    private long dirtyFlags = -1L;

    public ProductDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }
    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot order. For example, slot 5
        // (itemDetails) becomes container, and slot 4 (shadowedBox) becomes footerLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // modifierName, contentLayout and the root detailsLayout fill slots 1, 2 and 0, which have
        // no id entry, and their tags are cleared after mapping.
        this.modifierName.setTag(null);
        this.quantityLayout = (QuantityBinding) bindings[3];
        // Registering it links the included binding to this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.quantityLayout);
        this.contentLayout.setTag(null);
        this.detailsLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll arriving during
            // the work below marks a fresh rebind instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0x0L;
        }
        if ((dirtyFlagsLocal & 0x1L) != 0) {
            // Runs only when bit 0x1 is set, which invalidateAll ensures on construction.
            BindingUtils.bindTextView(this.modifierName, true);
        }
        // The included binding is executed on every pass, whether or not this binding's own bit
        // was set.
        ViewDataBinding.executeBindingsOn(this.quantityLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included quantity binding counts as pending for this one too.
        if (this.quantityLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        this.quantityLayout.invalidateAll();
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
