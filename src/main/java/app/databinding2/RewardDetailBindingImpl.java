package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import com.quavalor.texasroadhouse.R;

public class RewardDetailBindingImpl extends ActionItemBinding  {

    private static final androidx.databinding.g_2.i_2 sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 follow the put order. Slot 0 is the root, so the size passed below is 5.
        sViewsWithIds.put(R.id.rewardDetailContainer, 1);
        sViewsWithIds.put(R.id.rewardImage, 2);
        sViewsWithIds.put(R.id.rewardTitle, 3);
        sViewsWithIds.put(R.id.applyButton, 4);
    }
    // views
    private final FrameLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public RewardDetailBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.g_2.v(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RewardDetailBindingImpl(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order, and slot 4 comes first. Match each cast to its
        // parameter, not to its index.
        super(bindingComponent, root, 0
            , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.seltatix.drabelio.android.common.views.DrabeLioImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        B(root);
        s();
    }

    @Override
    protected void j() {
        synchronized(this) {
                // This clears every flag bit at once, including the -1 set at creation.
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean q() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void s() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        z();
    }

}
