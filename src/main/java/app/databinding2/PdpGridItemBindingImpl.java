/*
 * Concrete binding for a grid item layout that declares no variables. The constructor maps eight
 * views, hands seven of them to PdpGridItemBinding, keeps the root ConstraintLayout itself, and
 * schedules one binding pass. executeBindings has nothing to set and only clears the flags, so
 * after the first pass hasPendingBindings reports false until invalidateAll runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.texasroadhouse.R;

public class PdpGridItemBindingImpl
        extends PdpGridItemBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps ids to slots 1 to 7, while slot 0 is the root layout kept here rather than passed to
     * the parent. The constructor casts each slot, so moving a slot here means changing its cast
     * there. For example, costText at slot 3 goes first to the parent as a TextView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadowedBox, 1);
        sViewsWithIds.put(R.id.productName, 2);
        sViewsWithIds.put(R.id.costText, 3);
        sViewsWithIds.put(R.id.unavailableText, 4);
        sViewsWithIds.put(R.id.editLabel, 5);
        sViewsWithIds.put(R.id.productImage, 6);
        sViewsWithIds.put(R.id.selectedCheckIcon, 7);
    }

    private final ConstraintLayout rootLayout;

    /**
     * -1 marks everything pending. The constructor's invalidateAll sets it to 1, and the next
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    public PdpGridItemBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private PdpGridItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[3], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[2], (ImageView) bindings[7], (ConstraintLayout) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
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
