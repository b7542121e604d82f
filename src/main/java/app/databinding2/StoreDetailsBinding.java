/*
 * Binds a store detail screen laid out in a nested scroll view. It finds 22 child views by id,
 * hands them to the base class and keeps the scroll view root itself. The layout binds no
 * variables, so the only state is a dirty mask with one bit for full invalidation, and
 * executeBindings simply clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StoreDetailsBinding extends FragmentStoreDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each id gets its own slot from 1 to 22, and slot 0 is the root scroll view, which has no
        // entry. Slot numbers must match the casts in the constructor, so adding a view needs both
        // an entry here and a cast there.
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.margin_left, 1);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.margin_right, 2);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.store_image, 3);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.favorite_btn, 4);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.storeNameText, 5);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.storeAddressText, 6);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.miles_away_txt, 7);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.openTodayTxt, 8);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.get_directions_btn, 9);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.pizza_icon, 10);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.phone_number_btn, 11);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.phone_icon, 12);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.phoneNumberTxt, 13);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.ordering_availability_txt, 14);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.join_waitlist_btn, 15);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.orderBtn, 16);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.viewMenuButton, 17);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.pickup_hours_layout, 18);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.storeHoursRecycler, 19);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.storeDetailsPickupHoursSpace, 20);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.storeDetailEventsLayout, 21);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.eventsRecycler, 22);
    }
    @NonNull
    private final NestedScrollView rootLayout;

    public StoreDetailsBinding(@NonNull DataBindingComponent component, @NonNull View rootView) {
        // 23 slots: the root at 0 plus the 22 ids above, with eventsRecycler at 22 as the last
        // index.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 23, includes, viewIdMap));
    }
    private StoreDetailsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, and each cast must match
        // the view type at that slot. For example, slot 22 (eventsRecycler) comes first as a
        // RecyclerView, and slot 17 (viewMenuButton) comes last as a button.
        super(component, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.seltatix.drabelio.android.common.views.DrabeLioImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[7]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[8]
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[16]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[14]
            , (com.seltatix.drabelio.android.common.views.DrabeLioImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (com.seltatix.drabelio.android.common.views.DrabeLioImageView) bindings[10]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.Space) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.seltatix.drabelio.android.common.views.DrabeLioImageView) bindings[3]
            , (com.seltatix.drabelio.android.common.views.DrabeLioTextView) bindings[5]
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[17]
            );
        // The root is taken from slot 0 and kept privately; its tag is cleared, and setRootTag
        // records this binding on the root view.
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass is requested only after every view field is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because invalidateAll sets bit
        // 0x1.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit used; it replaces any earlier value, including the all-ones
                // start.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /**
     * Starts with all bits set, so a pass counts as pending even before invalidateAll runs.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // No view is updated; the pass only marks the binding as clean.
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
