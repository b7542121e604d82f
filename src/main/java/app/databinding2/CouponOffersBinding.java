/*
 * Data binding for the coupon and offers panel. The constructor maps the inflated tree into a
 * 14-slot array, hands thirteen child views to the superclass in the order that constructor
 * expects, keeps the root ConstraintLayout, and marks everything dirty. With no variables or
 * observed fields, a rebind only clears the dirty flags, so the binding's use is its typed view
 * references.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.AppTextInputLayout;

public class CouponOffersBinding extends WalletCouponViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Dirty bit mask: -1 sets every bit before the first invalidateAll, 1 means a rebind is
     * pending, and 0 means the bindings are up to date.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the array mapBindings returns; slot 0 is the root, so the
        // thirteen ids fill slots 1 to 13 and the size passed below is 14.
        sViewsWithIds.put(R.id.offersHeader, 1);
        sViewsWithIds.put(R.id.offersRecycler, 2);
        sViewsWithIds.put(R.id.offersErrorText, 3);
        sViewsWithIds.put(R.id.arrowLeft, 4);
        sViewsWithIds.put(R.id.arrowRight, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.offersGroup, 7);
        sViewsWithIds.put(R.id.couponTitle, 8);
        sViewsWithIds.put(R.id.couponSubtitle, 9);
        sViewsWithIds.put(R.id.couponTextLayout, 10);
        sViewsWithIds.put(R.id.couponTextInput, 11);
        sViewsWithIds.put(R.id.couponCodeErrorText, 12);
        sViewsWithIds.put(R.id.couponApplyBtn, 13);
    }

    public CouponOffersBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, includes, sViewsWithIds));
    }

    private CouponOffersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order: the left arrow is
        // bindings[4] and the apply button is bindings[13], so each cast must match both the map
        // above and that constructor.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[5], (Button) bindings[13], (TextView) bindings[12], (TextView) bindings[9], (TextInputEditText) bindings[11], (AppTextInputLayout) bindings[10], (TextView) bindings[8], (View) bindings[6], (TextView) bindings[3], (Group) bindings[7], (TextView) bindings[1], (RecyclerView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared; setRootTag then
        // attaches this binding to the root view so the library can find it from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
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
