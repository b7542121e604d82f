/*
 * Binds a layout whose root is a ScrollView holding one button, clearPlaces, which is handed up to
 * ButtonViewBinding. No variable or observable field is declared, so executeBindings has nothing
 * to push to the views. It only clears the dirty flags that the constructor and invalidateAll set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class ClearPlacesBinding extends ButtonViewBinding {
    // Views
    @NonNull private final ScrollView scrollView;

    // Local flags
    private long mDirtyFlags = -1;

    // Static CONSTANTS
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sBindingComponent = null;
    static {
        sViewsWithIds = new SparseIntArray();
        // The button is found by id in slot 1; slot 0, the root, is found from its binding tag.
        sViewsWithIds.put(R.id.clearPlaces, 1);
    }

    //////////////////////////////////////////////////////////////////
    /* LIFECYCLE */
    //////////////////////////////////////////////////////////////////

    public ClearPlacesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: the root ScrollView and the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sBindingComponent, sViewsWithIds));
    }

    private ClearPlacesBinding(@NonNull DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (AppCompatButton) bindings[1]
        );
        scrollView = (ScrollView) bindings[0];
        // Clears the binding tag on the root once mapBindings has used it.
        scrollView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    //////////////////////////////////////////////////////////////////
    /* OVERRIDES */
    //////////////////////////////////////////////////////////////////

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the flags is the whole pass; hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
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
        // Marks the binding dirty so the next frame runs executeBindings, which will simply reset
        // the flags.
        synchronized(this){ mDirtyFlags = 1; }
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
