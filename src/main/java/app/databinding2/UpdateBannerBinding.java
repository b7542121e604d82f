/*
 * Data-binding implementation of ForcedUpdateBinding for a layout with no variables, rooted at a
 * ConstraintLayout. mapBindings fills seven slots: the root at 0 and six id-mapped views at 1 to 6
 * from the static table. The constructor passes slots 1 to 6 to the superclass in its parameter
 * order. After construction only the dirty flag changes, and executeBindings clears it without
 * binding anything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class UpdateBannerBinding extends ForcedUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout root;

    public UpdateBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UpdateBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[4]
        // (R.id.bodyText) goes first and bindings[1] (R.id.closeBtn) second.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[2], (LinearLayout) bindings[5]
        );
        // The root is kept out of the superclass. The cast throws ClassCastException unless the
        // layout root is a ConstraintLayout.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
            // Any nonzero value makes hasPendingBindings true; 1 is enough because only one flag
            // exists.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.neonBar, 3);
        sViewsWithIds.put(R.id.bodyText, 4);
        sViewsWithIds.put(R.id.updateCta, 5);
        sViewsWithIds.put(R.id.ctaText, 6);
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
