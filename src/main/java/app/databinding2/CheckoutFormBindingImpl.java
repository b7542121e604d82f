/*
 * Binds the checkout form to its view model. It maps view ids to slots in a bindings array, hands
 * the views to the base class and wires the two buttons through numbered click callbacks. Changes
 * are tracked in a bit mask: 0x1 marks a new view model and 0x2 marks a full invalidation.
 * executeBindings reads and clears the mask under the lock, and only the 0x2 bit re-attaches the
 * button listeners. onClick reads the current view model when a click happens, so swapping models
 * needs no new listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.CheckoutClickListener;
import app.checkout.payment.CheckoutViewModel;

public class CheckoutFormBindingImpl extends CheckoutFormBinding implements CheckoutClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each value is a slot in the array from mapBindings. Slots 0 to 2 (root layout, primary
        // and secondary button) have no entry here, and their tags are cleared in the constructor.
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.firstNameLayout, 3);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.firstName, 4);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.lastNameLayout, 5);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.lastName, 6);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.emailAddressLayout, 7);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.emailAddress, 8);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.phoneNumberLayout, 9);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.phoneNumber, 10);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.checkout_vip_club_enroll, 11);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.alcoholConsentCheckbox, 12);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.checkout_user_sms, 13);
    }
    @Nullable
    private final android.view.View.OnClickListener primaryButtonListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryButtonListener;

    public CheckoutFormBindingImpl(@NonNull DataBindingComponent component, @NonNull View rootView) {
        // 14 is the size of the bindings array: slot 0 for the root plus slots up to 13, the
        // highest value in viewIdMap.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 14, includes, viewIdMap));
    }
    private CheckoutFormBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 12
        // becomes alcoholConsentCheckbox and slot 0 becomes formLayout. Zero local fields are
        // passed because nothing observable is registered.
        super(component, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.seltatix.toolkit.views.AppTextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.seltatix.toolkit.views.AppTextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.seltatix.toolkit.views.AppTextInputLayout) bindings[5]
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.seltatix.toolkit.views.AppTextInputLayout) bindings[9]
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Tags on the three slot-0-to-2 views are cleared once the views are found, and setRootTag
        // records this binding on the root view.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.formLayout.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the 0x2 bit it sets makes
        // executeBindings attach them to the buttons.
        primaryButtonListener = new CheckoutClickListener(this, 1);
        secondaryButtonListener = new CheckoutClickListener(this, 2);
        invalidateAll();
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
                // Sets exactly the full-invalidation bit 0x2 and drops any other pending bit; that
                // bit is what attaches the button listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CheckoutViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next pass and any later click
        // see the new model. Passing null makes later clicks do nothing.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the same id that setVariable matches for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final android.view.View callbackArg_0) {
        // sourceId is the number given to each CheckoutClickListener: 1 for primaryButtonListener
        // and 2 for secondaryButtonListener. Any other id falls to the default branch and is
        // ignored.
        switch(sourceId) {
            case 2: {
                // Copied to a local so the null check and the call use the same reference even if
                // setViewModel runs on another thread in between.
                final CheckoutViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSecondaryButtonClick();
                }
                break;
            }
            case 1: {
                final CheckoutViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPrimaryButtonClick();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. Bits set by another thread after this
        // point stay in the field for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation re-attaches the listeners. A view model change alone (0x1)
        // updates no view here, because the listeners look the model up at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryButtonListener);
            this.secondaryButton.setOnClickListener(this.secondaryButtonListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is the one that the setter passes to notifyPropertyChanged.
        if (variableId == 2) {
            setViewModel((CheckoutViewModel) variable);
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
