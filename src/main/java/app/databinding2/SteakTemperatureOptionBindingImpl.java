/*
 * Concrete binding for a steak-temperature option row. Its static tables tell mapBindings that the
 * root contains one included modifier_divider layout, placed in slot 1. Ten id-mapped views fill
 * slots 2 to 11, and slot 0 is the root. The constructor hands ten slots to the parent and keeps
 * the root and the included binding itself. Invalidation, pending checks and execution are
 * forwarded to that included binding, so the row and its divider rebind together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class SteakTemperatureOptionBindingImpl extends SteakTemperatureSelectorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 12 must match the array size passed to mapBindings: root, one include and ten
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Registers, for the view in slot 0, one include tagged modifier_divider whose binding
        // goes into slot 1 and whose layout is R.layout.modifier_divider.
        sIncludes.setIncludes(0, new String[] {"modifier_divider"}, new int[] {1}, new int[] {R.layout.modifier_divider});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 11 follow the order of these puts. For example, butterFlySelectionView maps
        // to 9 and check_box_text_view to 11.
        sViewsWithIds.put(R.id.steakTemperatureLabel, 2);
        sViewsWithIds.put(R.id.optionsQuantityText, 3);
        sViewsWithIds.put(R.id.completionStatusText, 4);
        sViewsWithIds.put(R.id.steakTemperatureSelector, 5);
        sViewsWithIds.put(R.id.steakTemperatureDescription, 6);
        sViewsWithIds.put(R.id.temperature_icon, 7);
        sViewsWithIds.put(R.id.steak_temperature_text, 8);
        sViewsWithIds.put(R.id.butterFlySelectionView, 9);
        sViewsWithIds.put(R.id.check_box_view, 10);
        sViewsWithIds.put(R.id.check_box_text_view, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final EmptyLayoutBinding mboundView1;

    public SteakTemperatureOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SteakTemperatureOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slot 9, the
        // butterFlySelectionView container, comes first, and slot 2, the label, appears seventh.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.seltatix.apps.stock.views.order.productV2.components.SteakTemperatureView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 holds the include's binding object rather than a view, as set up by setIncludes.
        this.mboundView1 = (EmptyLayoutBinding) bindings[1];
        // Registers the include as contained in this binding, so its rebind requests go through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Called after mboundView1 is assigned, because this override also invalidates the include
        // and would throw on a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include is invalidated with this binding, so a full refresh of the row also
        // refreshes the divider.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending for the row even when this binding's own
        // flag is clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so after clearing its flag the only work is
        // running the included binding's pending bindings.
        executeBindingsOn(mboundView1);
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
