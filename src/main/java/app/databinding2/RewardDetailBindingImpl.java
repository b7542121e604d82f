/*
 * Binds a reward detail layout whose FrameLayout root holds a container, an image, a title and an
 * apply button. It declares no variables. mapBindings fills a five-slot array, with the root in
 * slot 0 and the four ids in slots 1 to 4. The private constructor passes slots 1 to 4 to
 * ActionItemBinding in that class's parameter order and keeps slot 0 as the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import com.quavalor.texasroadhouse.R;

public class RewardDetailBindingImpl extends ActionItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rewardDetailContainer, 1);
        sViewsWithIds.put(R.id.rewardImage, 2);
        sViewsWithIds.put(R.id.rewardTitle, 3);
        // A new id needs the next free slot, 5, and the count passed to mapBindings must rise to
        // 6.
        sViewsWithIds.put(R.id.applyButton, 4);
    }
    // views
    private final FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public RewardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: four mapped ids plus the root.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RewardDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is button, container, image, title, which maps to slots 4, 1, 2 and
        // 3. Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.seltatix.drabelio.android.common.views.DrabeLioImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The outer FrameLayout root, distinct from rewardDetailContainer in slot 1, which is cast
        // to RelativeLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind. The rebind only clears the flag,
        // because no values are bound.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
