/*
 * Binds the checkout sign-up form layout by mapping the form's views out of a root view and
 * passing them to the FragmentCheckoutSignupBinding constructor, then tracks only a dirty flag.
 * The public constructor asks mapBindings for a 20-slot array: the root goes in slot 0 and the ids
 * in sViewsWithIds fill slots 1 to 19. The private constructor casts each slot to the parent's
 * parameter types, tags the root and forces a first rebind. The layout has no variables or
 * observable fields, so executeBindings only clears the flag and writes nothing to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.auth.FavoriteStoreSelectionView;
import com.seltatix.toolkit.views.AppTextInputLayout;

public class JoinFormBinding extends FragmentCheckoutSignupBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootContainer;
    private long mDirtyFlags;

    public JoinFormBinding(final DataBindingComponent component, final View view) {
        // The count 20 is one more than the highest slot in sViewsWithIds, which is 19, leaving
        // slot 0 for the root container.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, JoinFormBinding.sIncludes, JoinFormBinding.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Every access to mDirtyFlags holds the instance lock, so executeBindings,
        // hasPendingBindings and invalidateAll see a consistent value.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // Any nonzero value marks the binding pending, and hasPendingBindings returns true
            // until executeBindings resets it to zero.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private JoinFormBinding(final DataBindingComponent component, final View view, final Object[] array) {
        // Slots are passed in the parent's parameter order, not slot order, so slot 16,
        // alcoholConsentCheckbox, goes first as a CheckBox. Swapping two slots whose casts share a
        // type still compiles and runs but puts views in the wrong fields.
        super(component, view, 0, (CheckBox) array[16], (EditText) array[15], (FrameLayout) array[13], (AppTextInputLayout) array[14], (CheckBox) array[17], (TextView) array[18], (TextInputEditText) array[7], (AppCompatButton) array[19], (FavoriteStoreSelectionView) array[12], (LinearLayout) array[3], (CheckBox) array[8], (TextInputEditText) array[5], (AppTextInputLayout) array[6], (AppTextInputLayout) array[4], (TextView) array[1], (TextView) array[2], (LinearLayout) array[9], (TextInputEditText) array[11], (AppTextInputLayout) array[10]);
        this.mDirtyFlags = -1L;
        (this.mRootContainer = (ConstraintLayout) array[0]).setTag((Object) null);
        // setRootTag stores this binding on the root view so it can be fetched back from that view
        // later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.textView15, 1);
        JoinFormBinding.sViewsWithIds.put(R.id.textView17, 2);
        JoinFormBinding.sViewsWithIds.put(R.id.inputLayerContainer, 3);
        JoinFormBinding.sViewsWithIds.put(R.id.passwordLayout, 4);
        JoinFormBinding.sViewsWithIds.put(R.id.password, 5);
        JoinFormBinding.sViewsWithIds.put(R.id.passwordConfirmPasswordLayout, 6);
        JoinFormBinding.sViewsWithIds.put(R.id.confirmPassword, 7);
        JoinFormBinding.sViewsWithIds.put(R.id.joinFanClubCheckbox, 8);
        JoinFormBinding.sViewsWithIds.put(R.id.vipClubExtraFieldsLayout, 9);
        JoinFormBinding.sViewsWithIds.put(R.id.zipCodeLayout, 10);
        JoinFormBinding.sViewsWithIds.put(R.id.zipCode, 11);
        JoinFormBinding.sViewsWithIds.put(R.id.favoriteStoreContainer, 12);
        JoinFormBinding.sViewsWithIds.put(R.id.birthdayContainer, 13);
        JoinFormBinding.sViewsWithIds.put(R.id.birthdayLayout, 14);
        JoinFormBinding.sViewsWithIds.put(R.id.birthday, 15);
        JoinFormBinding.sViewsWithIds.put(R.id.alcoholConsentCheckbox, 16);
        JoinFormBinding.sViewsWithIds.put(R.id.checkoutReceiveSmsCheckbox, 17);
        JoinFormBinding.sViewsWithIds.put(R.id.checkoutTermsAndConditionsText, 18);
        JoinFormBinding.sViewsWithIds.put(R.id.createAccount, 19);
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
