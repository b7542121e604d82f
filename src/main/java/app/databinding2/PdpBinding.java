package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.e_2;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.components.AddToFavoriteButton;
import com.seltatix.apps.stock.views.order.productV2.components.PDPAdvanceButton;
import com.seltatix.apps.stock.views.order.productV2.components.ReviewYourItemView;

/**
 * Binding over 13 slots: 0 is the root, 1 the details layout, 2 to 4 the included layouts, and 5
 * to 12 views found by ID. Every index used here must stay below 13.
 */
public class PdpBinding extends PdpReviewPageBinding {

    /**
     * The 13 must match the count passed to g_2.v in the public constructor, or the higher indices
     * below fall outside the array.
     */
    private static final g_2.i_2 includes = new g_2.i_2(13);

    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 holds one include, pdp_top_navigation_bar, stored at index 2.
        includes.a(0,
                new String[]{"pdp_top_navigation_bar"},
                new int[]{2},
                new int[]{
                        R.layout.pdp_top_navigation_bar});
        // Slot 1 holds two includes, stored at indices 3 and 4 in the order of the names.
        includes.a(1,
                new String[]{"pdp_recipient_name_section",
                        "layout_increment_decrement_quantity"},
                new int[]{3, 4},
                new int[]{
                        R.layout.pdp_recipient_name_section,
                        R.layout.layout_increment_decrement_quantity});
        viewsWithIds = new SparseIntArray();
        // This ID comes from a library's R class, so it must resolve to the same value the layout
        // gives this view.
        viewsWithIds.put(com.mparticle.kits.iterable.R.id.content, 5);
        viewsWithIds.put(R.id.modifierCategoriesRecycler, 6);
        viewsWithIds.put(R.id.reviewYourItemsLayout, 7);
        viewsWithIds.put(R.id.reviewYourItemsText, 8);
        viewsWithIds.put(R.id.edit, 9);
        viewsWithIds.put(R.id.reviewYourItems, 10);
        viewsWithIds.put(R.id.pdpReviewAddToFavorite, 11);
        viewsWithIds.put(R.id.advanceButton, 12);
    }

    /**
     * Starts with every bit set; s() in the constructor narrows it to 8 and j() clears it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout3;

    @NonNull
    private final ConstraintLayout detailsLayout;


    public PdpBinding(@NonNull e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, g_2.v(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private PdpBinding(e_2 bindingComponent, View root, Object[] bindings) {
        // Each bindings index cast here must agree with the slots registered in the static block.
        super(bindingComponent, root, 3
                , (PDPAdvanceButton) bindings[12], (NestedScrollView) bindings[5], (TextView) bindings[9], (RecyclerView) bindings[6], (AddToFavoriteButton) bindings[11], (QuantityBinding) bindings[4], (ReviewYourItemView) bindings[10], (ConstraintLayout) bindings[7], (TextView) bindings[8], (LayoutIncrementDecrementQuantityBinding) bindings[2], (TextInputFormBinding) bindings[3]);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.detailsLayout = (ConstraintLayout) bindings[1];
        this.detailsLayout.setTag(null);
        A(this.quantityContainer);
        A(this.topNavigationBar);
        A(this.orderSummary);
        // s() runs last because it calls into the three include fields assigned just above.
        B(root);
        s();
    }

    @Override
    protected void j() {
        // Only the own flags are cleared under the lock; the includes are handled after it is
        // released.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        g_2.l(topNavigationBar);
        g_2.l(orderSummary);
        g_2.l(quantityContainer);
    }

    @Override
    public boolean q() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topNavigationBar.q()) {
            return true;
        }
        if (orderSummary.q()) {
            return true;
        }
        if (quantityContainer.q()) {
            return true;
        }
        return false;
    }

    @Override
    public void s() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        topNavigationBar.s();
        orderSummary.s();
        quantityContainer.s();
        z();
    }

}
