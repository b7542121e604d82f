/*
 * Holds a data-bound header layout whose views are found through an id-to-slot table rather than
 * by a tree search. The public constructor maps the root into a six-slot array. The private
 * constructor passes the slots to the superclass in its own order and marks everything dirty.
 * executeBindings only clears the dirty mark, since the layout binds no variables.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class CompletionHeaderBinding extends LayoutIncrementDecrementQuantityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so a fresh binding reports pending work until
     * executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public CompletionHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: slot 0 is the root layout, and slots 1 to 5 come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending. requestRebind then schedules
            // executeBindings, which resets the value to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private CompletionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the back button is slot 1, status text slot 4,
        // sub text slot 3, the group slot 5 and the title slot 2.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (Group) bindings[5]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping. setRootTag then attaches this binding to the
        // view so the binding can be looked up from it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.backButton, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.subText, 3);
        viewsWithIds.put(R.id.completionStatusText, 4);
        viewsWithIds.put(R.id.subTextGroup, 5);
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
