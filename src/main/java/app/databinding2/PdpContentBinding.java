/*
 * Concrete binding for the product detail content page, built on a base that holds two nested
 * bindings. mapBindings fills an 18-slot array: slot 0 is the root, slot 1 is the quantity
 * container, slots 2 and 3 hold the bindings of the two included layouts, and slots 4 to 17 hold
 * the named views. The constructor registers both nested bindings as contained, and every dirty,
 * pending and execute call here is forwarded to them, so the page and its included sections rebind
 * together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.components.AddToFavoriteButton;
import com.seltatix.apps.stock.views.order.productV2.components.PDPAdvanceButton;

public class PdpContentBinding extends FragmentPdpBasePageBinding {

    /**
     * Sized 18 to match the slot count passed to mapBindings below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout contentLayout2;
    private final ConstraintLayout quantityContainer;
    private long mDirtyFlags = -1L;

    static {
        // Both includes sit inside slot 1; the recipient name section lands in slot 2 and the
        // quantity layout in slot 3, and those two slots hold bindings rather than views.
        includes.setIncludes(1, new String[]{"pdp_recipient_name_section", "layout_increment_decrement_quantity"}, new int[]{2, 3}, new int[]{R.layout.pdp_recipient_name_section, R.layout.layout_increment_decrement_quantity});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.mainContent, 5);
        sViewsWithIds.put(R.id.productImage, 6);
        sViewsWithIds.put(R.id.backButton, 7);
        sViewsWithIds.put(R.id.titleContainer, 8);
        sViewsWithIds.put(R.id.productTitle, 9);
        sViewsWithIds.put(R.id.pricePill, 10);
        sViewsWithIds.put(R.id.caloriesPill, 11);
        sViewsWithIds.put(R.id.productDescription, 12);
        sViewsWithIds.put(R.id.pillBarrier, 13);
        sViewsWithIds.put(R.id.modifierCategoriesRecycler, 14);
        sViewsWithIds.put(R.id.pdpBaseAddToFavorite, 15);
        sViewsWithIds.put(R.id.disclaimerRecycler, 16);
        sViewsWithIds.put(R.id.advanceButton, 17);
    }

    public PdpContentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, includes, sViewsWithIds));
    }

    private PdpContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields the base is told to track; the casts follow the base
        // constructor's order, so the nested bindings from slots 3 and 2 come near the end.
        super(bindingComponent, root, 2, (PDPAdvanceButton) bindings[17], (ImageView) bindings[7], (TextView) bindings[11], (NestedScrollView) bindings[4], (RecyclerView) bindings[16], (ConstraintLayout) bindings[5], (RecyclerView) bindings[14], (AddToFavoriteButton) bindings[15], (Barrier) bindings[13], (TextView) bindings[10], (TextView) bindings[12], (ImageView) bindings[6], (TextView) bindings[9], (QuantityBinding) bindings[3], (CardView) bindings[8], (TextInputFormBinding) bindings[2]);
        contentLayout2 = (ConstraintLayout) bindings[0];
        contentLayout2.setTag(null);
        quantityContainer = (ConstraintLayout) bindings[1];
        quantityContainer.setTag(null);
        // Links each nested binding to this one as its container; both fields come from the base
        // class, which received the bindings from slots 2 and 3.
        setContainedBinding(productOptionsBinding);
        setContainedBinding(includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The nested bindings run after this binding's own work, which here is only clearing its
        // flag.
        ViewDataBinding.executeBindingsOn(includedBinding);
        ViewDataBinding.executeBindingsOn(productOptionsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or either nested binding still has work, checked in that
            // order.
            if (mDirtyFlags != 0) return true;
        }
        if (includedBinding.hasPendingBindings()) return true;
        if (productOptionsBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as dirty; the nested bindings are invalidated as well so a
            // full rebind reaches them.
            mDirtyFlags = 4;
        }
        includedBinding.invalidateAll();
        productOptionsBinding.invalidateAll();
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
