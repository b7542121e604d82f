/*
 * Binds an order row layout to an OrderItemActions view model and routes eight clickable views to
 * eight view-model actions. The constructor maps the layout's views into a 22-slot array and
 * passes them to the parent type. It builds one CheckoutClickListener per number 1 to 8, each
 * given this binding and the number that onClick switches on, then calls invalidateAll.
 * executeBindings attaches those listeners when flag 2 is pending. onClick reads the current
 * viewModel at click time and calls the matching action. dirtyFlags, guarded by synchronizing on
 * this, records what still needs binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

import app.checkout.order.BindingUtils;
import callback.CheckoutClickListener;
import app.dashboard.OrderItemActions;

public class OrderItemBinding extends RowReorderOrderBinding implements
        CheckoutClickListener.ClickCallback {
    /**
     * Null because the layout includes no other layouts; it is passed to mapBindings as is.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 8 to 21 of the bindings array, and the private constructor reads
     * those slots back by the same numbers, so both must change together. For example, divider is
     * stored at slot 20 and passed on as (View) bindings[20].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detailsBackground, 8);
        sViewsWithIds.put(R.id.groupInProgress, 9);
        sViewsWithIds.put(R.id.groupCompleted, 10);
        sViewsWithIds.put(R.id.guidelineStart, 11);
        sViewsWithIds.put(R.id.inProgressLabel, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.addressText, 14);
        sViewsWithIds.put(R.id.descriptionText, 15);
        sViewsWithIds.put(R.id.locationIcon, 16);
        sViewsWithIds.put(R.id.phoneIcon, 17);
        sViewsWithIds.put(R.id.spaceDetails, 18);
        sViewsWithIds.put(R.id.productsRecycler, 19);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.barrierButtons, 21);
    }

    /**
     * One listener per action number. The field suffix matches the number it is built with:
     * onCallback7 is set on primaryButton and built with 7, which onClick maps to onDispatchOrder.
     */
    private final View.OnClickListener onCallback8;

    private final View.OnClickListener onCallback6;

    private final View.OnClickListener onCallback4;

    private final View.OnClickListener onCallback1;

    private final View.OnClickListener onCallback7;

    private final View.OnClickListener onCallback5;

    private final View.OnClickListener onCallback3;

    private final View.OnClickListener onCallback2;

    /**
     * Bit flags of pending work: 1 marks a new view model and 2 a full rebind. Starts at -1, with
     * every bit set, until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1;

    public OrderItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings walks the view tree under root and fills 22 slots. Slots 0 to 7 hold the
        // views that get click listeners, and slots 8 to 21 come from sViewsWithIds.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(OrderItemActions dataSource) {
        this.viewModel = dataSource;
        synchronized (this) {
            // Only flag 1 is set, which executeBindings does not act on. No rebinding is needed,
            // because onClick reads viewModel when a click arrives.
            dirtyFlags |= 1;
        }
        // 2 is the variable id, the same one setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        // Numbers outside 1 to 8 match no case and do nothing.
        switch (id) {
            case 1: {
                // Each case rereads viewModel and skips the call when it is null, so clicks before
                // setViewModel, or after it is set to null, are ignored.
                OrderItemActions vm = this.viewModel;
                if (vm != null) {
                    vm.onShowDetails();
                }
                return;
            }
            case 2: {
                OrderItemActions vm = this.viewModel;
                if (vm != null) {
                    vm.onAddFavorite();
                }
                return;
            }
            case 3: {
                OrderItemActions vm = this.viewModel;
                if (vm != null) {
                    vm.onOpenStoreMap();
                }
                return;
            }
            case 4: {
                OrderItemActions vm = this.viewModel;
                if (vm != null) {
                    vm.onCallStore();
                }
                return;
            }
            case 5: {
                OrderItemActions vm = this.viewModel;
                if (vm != null) {
                    vm.onOpenDetails();
                }
                return;
            }
            case 6: {
                OrderItemActions vm = this.viewModel;
                if (vm != null) {
                    vm.onCancelOrder();
                }
                return;
            }
            case 7: {
                OrderItemActions vm = this.viewModel;
                if (vm != null) {
                    vm.onDispatchOrder();
                }
                return;
            }
            case 8: {
                OrderItemActions vm = this.viewModel;
                if (vm != null) {
                    vm.onAddToBasket();
                }
                return;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Copies and clears the flags under the lock, so a change made while bindings run sets new
        // flags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the flags are 2, 2 & 2 is nonzero, and all eight listeners
        // are attached. After a later setViewModel the flags are 1, 1 & 2 is 0, and nothing is
        // redone.
        if ((dirtyFlagsLocal & 2L) != 0) {
            this.primaryButton.setOnClickListener(onCallback7);
            this.secondaryButton.setOnClickListener(onCallback3);
            // Called with a constant true, so it runs only on a full rebind, never on a view-model
            // change alone.
            BindingUtils.applyBooleanAttribute(secondaryButton, true);
            this.iconImage.setOnClickListener(onCallback2);
            this.reorderButton.setOnClickListener(onCallback6);
            this.cardView.setOnClickListener(onCallback1);
            this.cancelButton.setOnClickListener(onCallback4);
            BindingUtils.applyBooleanAttribute(cancelButton, true);
            this.actionButton.setOnClickListener(onCallback8);
            this.footerButton.setOnClickListener(onCallback5);
        }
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
            // Assigns rather than ORs, so a pending flag 1 is replaced by the full-rebind flag.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private OrderItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AppCompatTextView) bindings[14], (Barrier) bindings[21], (DrabeLioButton) bindings[6], (AppCompatTextView) bindings[15], (View) bindings[8], (DrabeLioButton) bindings[2], (View) bindings[20], (AppCompatImageView) bindings[1], (Group) bindings[10], (Group) bindings[9], (Guideline) bindings[11], (TextView) bindings[12], (AppCompatImageView) bindings[16], (DrabeLioButton) bindings[5], (CardView) bindings[0], (DrabeLioButton) bindings[3], (AppCompatImageView) bindings[17], (RecyclerView) bindings[19], (DrabeLioButton) bindings[7], (Space) bindings[18], (AppCompatTextView) bindings[13], (DrabeLioButton) bindings[4]);
        // Clears the tags that mapBindings used to locate these eight views, leaving their tags
        // free.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.iconImage.setTag(null);
        this.reorderButton.setTag(null);
        this.cardView.setTag(null);
        this.cancelButton.setTag(null);
        this.actionButton.setTag(null);
        this.footerButton.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // The listeners are created before invalidateAll below, so they exist when the first
        // executeBindings attaches them. The fields are final, so they can only be set here.
        this.onCallback8 = new CheckoutClickListener(this, 8);
        this.onCallback6 = new CheckoutClickListener(this, 6);
        this.onCallback4 = new CheckoutClickListener(this, 4);
        this.onCallback1 = new CheckoutClickListener(this, 1);
        this.onCallback7 = new CheckoutClickListener(this, 7);
        this.onCallback5 = new CheckoutClickListener(this, 5);
        this.onCallback3 = new CheckoutClickListener(this, 3);
        this.onCallback2 = new CheckoutClickListener(this, 2);
        // Sets the flags to 2 and requests a rebind, which attaches the listeners on the next
        // pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is the one that the setter passes to notifyPropertyChanged.
        if (variableId == 2) {
            // Throws ClassCastException for a value that is not an OrderItemActions; null is
            // accepted and clears the model.
            setViewModel((OrderItemActions) variable);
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
