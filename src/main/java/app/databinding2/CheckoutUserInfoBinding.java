/*
 * Binds the checkout user-info form layout and routes clicks on footerText to the current view
 * model, which is the only binding logic it has. The constructor maps thirteen view slots into the
 * fields held by FormFieldsBinding. setViewModel stores the model and schedules a rebind.
 * invalidateAll sets bit 2, the only bit executeBindings tests, so the click listener is attached
 * on the first pass after construction or invalidation. The callback looks up mViewModel at click
 * time, so swapping the model takes effect without reattaching anything, and every read and write
 * of mDirtyFlags happens under the binding's own monitor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.AppTextInputLayout;

import callback.CheckoutClickListener;
import app.checkout.payment.CheckoutUserViewModel;

public class CheckoutUserInfoBinding extends FormFieldsBinding implements CheckoutClickListener.ClickCallback {
    // Local flags
    private long mDirtyFlags = -1;

    // Static CONSTANTS
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sBindingComponent = null;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slots 0 and 1
        // (container and footerText) are not in this table and are found through their binding
        // tags instead.
        sViewsWithIds.put(R.id.accountTitle, 2);
        sViewsWithIds.put(R.id.checkout_user_first_name_layout, 3);
        sViewsWithIds.put(R.id.checkout_user_first_name_tv, 4);
        sViewsWithIds.put(R.id.checkout_user_last_name_layout, 5);
        sViewsWithIds.put(R.id.checkout_user_last_name_tv, 6);
        sViewsWithIds.put(R.id.checkout_user_email_layout, 7);
        sViewsWithIds.put(R.id.checkout_user_email_tv, 8);
        sViewsWithIds.put(R.id.checkout_user_phone_layout, 9);
        sViewsWithIds.put(R.id.checkoutUserPhoneEditText, 10);
        sViewsWithIds.put(R.id.checkout_user_sms, 11);
        sViewsWithIds.put(R.id.checkout_vip_club_enroll, 12);
    }

    //////////////////////////////////////////////////////////////////
    /* LIFECYCLE */
    //////////////////////////////////////////////////////////////////

    public CheckoutUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Thirteen slots cover indices 0 to 12, the highest index used in the table and in the
        // super call below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sBindingComponent, sViewsWithIds));
    }

    private CheckoutUserInfoBinding(@NonNull DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order in this call must match FormFieldsBinding's constructor parameters; a
        // wrong index would throw ClassCastException or wire the wrong view into a field.
        super(bindingComponent, view, 0
                , (TextView) bindings[2]
                , (AppTextInputLayout) bindings[7]
                , (TextInputEditText) bindings[8]
                , (AppTextInputLayout) bindings[3]
                , (TextInputEditText) bindings[4]
                , (AppTextInputLayout) bindings[5]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[10]
                , (AppTextInputLayout) bindings[9]
                , (CheckBox) bindings[11]
                , (CheckBox) bindings[12]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // Clears the binding tags that mapBindings used to find these two views, now that they are
        // mapped.
        footerText.setTag(null);
        container.setTag(null);

        setRootTag(view);
        // Created before invalidateAll, so the listener exists when the first executeBindings pass
        // attaches it; onClick ignores the flag argument whatever value it receives.
        mCallback = new CheckoutClickListener(this, 1);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////
    /* VIEWMODEL */
    //////////////////////////////////////////////////////////////////

    @Override
    public void setViewModel(@Nullable CheckoutUserViewModel viewModel) {
        this.mViewModel = viewModel;
        // Sets bit 1, which executeBindings never tests; the model is only read when a click
        // arrives.
        synchronized(this) { mDirtyFlags |= 1; }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    //////////////////////////////////////////////////////////////////
    /* INTERFACE METHODS */
    //////////////////////////////////////////////////////////////////

    private final View.OnClickListener mCallback;

    // CALLBACKS
    @Override
    public final void onClick(int flag, View optionalView) {
        // Read at click time, so a null model (before setViewModel, or after passing null) makes
        // the click a no-op.
        CheckoutUserViewModel viewModel = CheckoutUserInfoBinding.this.mViewModel;
        if (viewModel != null) {
            viewModel.onFooterTextClick();
        }
    }

    //////////////////////////////////////////////////////////////////
    /* OVERRIDES */
    //////////////////////////////////////////////////////////////////

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // Copying and clearing under the lock means a change flagged while the views are being
            // updated is kept for the next pass instead of being lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 2 from invalidateAll reattaches the listener; a call to setViewModel alone,
        // which sets bit 1, leaves it untouched.
        if ((flags & 2) != 0) {
            // handle view click
            footerText.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 2 instead of OR-ing it in, so a pending bit 1 is replaced; bit 1 drives no
        // view update here.
        synchronized(this){ mDirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is the one that the setter passes to notifyPropertyChanged.
        if (variableId == 2) {
            setViewModel((CheckoutUserViewModel) variable);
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
