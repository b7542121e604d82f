/*
 * Connects a layout to its binding fields through the data binding runtime. A static table lists
 * three included layouts and eight views with ids. mapBindings fills a 13-slot array from the
 * root, and the constructor hands that array to the parent class in a fixed slot order. The
 * binding declares no variables and observes no fields, so its only work is tracking a dirty flag
 * and forwarding execute, invalidate and pending checks to its three included bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.components.AddToFavoriteButton;
import com.seltatix.apps.stock.views.order.productV2.components.PDPAdvanceButton;
import com.seltatix.apps.stock.views.order.productV2.components.ReviewYourItemView;

public class PdpBinding extends PdpReviewPageBinding {

    /**
     * The 13 must match the count passed to mapBindings in the public constructor, or the higher indices
     * below fall outside the array.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);

    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0, the root, contains one include stored at slot 2. Slot 1 contains two includes
        // stored at slots 3 and 4, each paired with its layout resource by position.
        includes.setIncludes(0,
                new String[]{"pdp_top_navigation_bar"},
                new int[]{2},
                new int[]{
                        R.layout.pdp_top_navigation_bar});
        includes.setIncludes(1,
                new String[]{"pdp_recipient_name_section",
                        "layout_increment_decrement_quantity"},
                new int[]{3, 4},
                new int[]{
                        R.layout.pdp_recipient_name_section,
                        R.layout.layout_increment_decrement_quantity});
        // Plain views with ids take slots 5 through 12, so together with slots 0 to 4 every index
        // below 13 is used.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.content, 5);
        viewsWithIds.put(R.id.modifierCategoriesRecycler, 6);
        viewsWithIds.put(R.id.reviewYourItemsLayout, 7);
        viewsWithIds.put(R.id.reviewYourItemsText, 8);
        viewsWithIds.put(R.id.edit, 9);
        viewsWithIds.put(R.id.reviewYourItems, 10);
        viewsWithIds.put(R.id.pdpReviewAddToFavorite, 11);
        viewsWithIds.put(R.id.advanceButton, 12);
    }

    /**
     * Starts with every bit set; invalidateAll() in the constructor narrows it to 8 and executeBindings() clears it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout3;

    @NonNull
    private final ConstraintLayout detailsLayout;


    public PdpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private PdpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order, not in index order, so each cast must
        // match the class that mapBindings put at that slot.
        super(bindingComponent, root, 3
                , (PDPAdvanceButton) bindings[12], (NestedScrollView) bindings[5], (TextView) bindings[9], (RecyclerView) bindings[6], (AddToFavoriteButton) bindings[11], (QuantityBinding) bindings[4], (ReviewYourItemView) bindings[10], (ConstraintLayout) bindings[7], (TextView) bindings[8], (LayoutIncrementDecrementQuantityBinding) bindings[2], (TextInputFormBinding) bindings[3]);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, once the view has been found.
        this.rootLayout3.setTag(null);
        this.detailsLayout = (ConstraintLayout) bindings[1];
        this.detailsLayout.setTag(null);
        // Registers each included binding as a child of this one, so rebind handling reaches them.
        setContainedBinding(this.quantityContainer);
        setContainedBinding(this.topNavigationBar);
        setContainedBinding(this.orderSummary);
        // invalidateAll() runs last because it calls into the three include fields assigned just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The reset is guarded by this object's lock, as are the read in hasPendingBindings and
        // the write in invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This layout binds nothing itself, so executing means running each include's pending
        // bindings in turn.
        ViewDataBinding.executeBindingsOn(topNavigationBar);
        ViewDataBinding.executeBindingsOn(orderSummary);
        ViewDataBinding.executeBindingsOn(quantityContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are checked outside the lock and in order. The first one with pending work
        // answers true.
        if (topNavigationBar.hasPendingBindings()) {
            return true;
        }
        if (orderSummary.hasPendingBindings()) {
            return true;
        }
        if (quantityContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        // Invalidation reaches every include before requestRebind schedules a pass that will clear
        // the flag.
        topNavigationBar.invalidateAll();
        orderSummary.invalidateAll();
        quantityContainer.invalidateAll();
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
