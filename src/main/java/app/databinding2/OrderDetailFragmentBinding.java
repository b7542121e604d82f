/*
 * Data-binding implementation of OrderDetailBinding whose only variable is an
 * OrderDetailFragment.OrderActionListener, set through bindDetail or setVariable. The constructor
 * maps 22 slots and builds six CheckoutClickListener instances, each with this as callback and one
 * of the ids 1 to 6 that onClick switches on. It then requests a rebind, and executeBindings
 * attaches those listeners to six views. onClick reads the current detailListener at click time,
 * so replacing it later changes what clicks do without re-attaching anything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.order.BindingUtils;
import callback.CheckoutClickListener;
import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.recent.OrderDetailFragment;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public class OrderDetailFragmentBinding extends OrderDetailBinding implements CheckoutClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The constructor's invalidateAll replaces -1 with 2. Bit 2 means the click listeners still
     * need attaching; bit 1 is set by bindDetail.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView root;
    @NonNull
    private final View.OnClickListener reorderClickListener;
    @NonNull
    private final View.OnClickListener cancelClickListener;
    @NonNull
    private final View.OnClickListener callClickListener;
    @NonNull
    private final View.OnClickListener directionsClickListener;
    @NonNull
    private final View.OnClickListener trackClickListener;
    @NonNull
    private final View.OnClickListener reorderAgainClickListener;

    public OrderDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 7 to 21 come from the id table and slot 0 is the ScrollView root. Slots 1 to 6 are
        // absent from the table, so mapBindings fills them from binding tags on the views that
        // take click listeners.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private OrderDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, and many share a type: five DrabeLioButtons, three
        // AppCompatImageViews, three AppCompatTextViews, two Groups and two plain Views. A swapped
        // index still compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (TextView) bindings[13], (Barrier) bindings[21], (DrabeLioButton) bindings[5],
                (AppCompatTextView) bindings[14], (View) bindings[7], (DrabeLioButton) bindings[2],
                (View) bindings[19], (AppCompatImageView) bindings[1], (Group) bindings[9],
                (Group) bindings[8], (Guideline) bindings[10], (AppCompatTextView) bindings[11],
                (AppCompatImageView) bindings[15], (DrabeLioButton) bindings[4],
                (OrderTotalView) bindings[20], (DrabeLioButton) bindings[3],
                (AppCompatImageView) bindings[16], (RecyclerView) bindings[18],
                (DrabeLioButton) bindings[6], (Space) bindings[17], (AppCompatTextView) bindings[12]
        );
        // These seven tag clears cover the six views filled from slots 1 to 6 and the root. The
        // views reached through sViewsWithIds are not touched here.
        this.primaryButton.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.statusIcon.setTag((Object) null);
        this.root = (ScrollView) bindings[0];
        this.root.setTag((Object) null);
        this.reorderButton.setTag((Object) null);
        this.cancelButton.setTag((Object) null);
        this.helpButton.setTag((Object) null);
        setRootTag(root);
        this.reorderClickListener = new CheckoutClickListener(this, 6);
        this.cancelClickListener = new CheckoutClickListener(this, 4);
        this.callClickListener = new CheckoutClickListener(this, 2);
        this.directionsClickListener = new CheckoutClickListener(this, 5);
        this.trackClickListener = new CheckoutClickListener(this, 3);
        this.reorderAgainClickListener = new CheckoutClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void bindDetail(OrderDetailFragment.OrderActionListener detail) {

        // The listener is stored before the flag is set, so a rebind triggered below sees the new
        // value.
        super.detailListener = detail;
        synchronized (this) {
            // Bit 1 is never tested in executeBindings, so this rebind attaches nothing new. The
            // listeners read detailListener when clicked, so they pick up the change anyway.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        OrderDetailFragment.OrderActionListener detailListener;
        // Routing by id: 1 goes to onFavoriteClick, 2 to onDirectionsClick, 3 to onCallStoreClick,
        // 4 to onDeleteClick, 5 to onCancelClick and 6 to onReorderClick. A null listener makes
        // the click do nothing, and an id outside 1 to 6 matches no case.
        switch (sourceId) {
            case 1:
                detailListener = super.detailListener;
                if (detailListener != null) {

                    detailListener.onFavoriteClick();
                }
                break;
            case 2:
                detailListener = super.detailListener;
                if (detailListener != null) {

                    detailListener.onDirectionsClick();
                }
                break;
            case 3:
                detailListener = super.detailListener;
                if (detailListener != null) {

                    detailListener.onCallStoreClick();
                }
                break;
            case 4:
                detailListener = super.detailListener;
                if (detailListener != null) {

                    detailListener.onDeleteClick();
                }
                break;
            case 5:
                detailListener = super.detailListener;
                if (detailListener != null) {

                    detailListener.onCancelClick();
                }
                break;
            case 6:
                detailListener = super.detailListener;
                if (detailListener != null) {
                    detailListener.onReorderClick();
                }
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Example: the constructor's invalidateAll leaves the flags at 2, so the first pass sees 2
        // & 2 != 0 and attaches all six listeners. A later bindDetail alone leaves the flags at 1;
        // 1 & 2 == 0, so this block is skipped.
        if ((dirtyFlags & 2L) != 0L) {
            // View to handler, by listener id: primaryButton 5 onCancelClick, secondaryButton 2
            // onDirectionsClick, statusIcon 1 onFavoriteClick, reorderButton 4 onDeleteClick,
            // cancelButton 3 onCallStoreClick, helpButton 6 onReorderClick.
            this.primaryButton.setOnClickListener(this.directionsClickListener);
            this.secondaryButton.setOnClickListener(this.callClickListener);
            BindingUtils.setEnabledState(this.secondaryButton, true);
            this.statusIcon.setOnClickListener(this.reorderAgainClickListener);
            this.reorderButton.setOnClickListener(this.cancelClickListener);
            this.cancelButton.setOnClickListener(this.trackClickListener);
            BindingUtils.setEnabledState(this.cancelButton, true);
            this.helpButton.setOnClickListener(this.reorderClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 2 and drops any pending bit 1, which drives no work in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.detailsBackground, 7);
        sViewsWithIds.put(R.id.groupInProgress, 8);
        sViewsWithIds.put(R.id.groupCompleted, 9);
        sViewsWithIds.put(R.id.guidelineStart, 10);
        sViewsWithIds.put(R.id.inProgressLabel, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(R.id.addressText, 13);
        sViewsWithIds.put(R.id.descriptionText, 14);
        sViewsWithIds.put(R.id.locationIcon, 15);
        sViewsWithIds.put(R.id.phoneIcon, 16);
        sViewsWithIds.put(R.id.spaceDetails, 17);
        sViewsWithIds.put(R.id.productsRecycler, 18);
        sViewsWithIds.put(R.id.divider3, 19);
        sViewsWithIds.put(R.id.orderTotal, 20);
        sViewsWithIds.put(R.id.barrierButtons, 21);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is the one that bindDetail passes to notifyPropertyChanged.
        if (variableId == 2) {
            // A value of another type throws ClassCastException here. Null is accepted and makes
            // every click do nothing.
            bindDetail((OrderDetailFragment.OrderActionListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }
}
