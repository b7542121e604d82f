/*
 * Binds a product detail screen layout that includes a top navigation bar as a nested binding. The
 * public constructor maps the root into five slots, with the included layout's binding in slot 1.
 * The private constructor passes the slots to the superclass, registers the nested binding and
 * marks everything dirty. Pending checks and invalidation are forwarded to the nested
 * quantitySection binding, and executeBindings runs it, so the parent and child rebind together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.PDPAdvanceButton;

public class PdpFragmentBinding extends PdpMiddlePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public PdpFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 1 is the included layout's binding, and 2 to 4 are
        // views from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The layout binds nothing itself, so the only work here is running the nested binding's
        // pending bindings.
        ViewDataBinding.executeBindingsOn(this.quantitySection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending for this binding.
        if (this.quantitySection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        this.quantitySection.invalidateAll();
        requestRebind();
    }

    private PdpFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 here, unlike the no-variable layouts in this package, which
        // pass 0.
        super(bindingComponent, root, 1
                , (PDPAdvanceButton) bindings[4]
                , (NestedScrollView) bindings[2]
                , (RecyclerView) bindings[3]
                , (LayoutIncrementDecrementQuantityBinding) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers quantitySection as a binding contained by this one.
        setContainedBinding(this.quantitySection);
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // Include index 0 is the root layout. The include tagged pdp_top_navigation_bar fills slot
        // 1 and is inflated from R.layout.pdp_top_navigation_bar.
        includedLayouts.setIncludes(0, new String[]{"pdp_top_navigation_bar"}, new int[]{1}, new int[]{R.layout.pdp_top_navigation_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.content, 2);
        viewsWithIds.put(R.id.modifierCategoriesRecycler, 3);
        viewsWithIds.put(R.id.advanceButton, 4);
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
