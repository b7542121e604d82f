/*
 * Data-binding implementation of ElvetroGridItemBinding for a layout with no variables: a
 * LinearLayoutCompat root holding the views under R.id.icon and R.id.optionName. mapBindings fills
 * three slots, with the root at 0 and the two ids at 1 and 2 per the static table. The constructor
 * passes slots 1 and 2 to the superclass as an ImageView and a TextView. The dirty flag is the
 * only state, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class OptionItemBinding extends ElvetroGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    /**
     * The root is kept here rather than in the superclass. The cast throws ClassCastException if
     * the layout root is not a LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat root;

    public OptionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.root = (LinearLayoutCompat) bindings[0];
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.icon, 1);
        // Written with the full R class name, which resolves to the same R as the import.
        sViewsWithIds.put(com.quavalor.texasroadhouse.R.id.optionName, 2);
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
