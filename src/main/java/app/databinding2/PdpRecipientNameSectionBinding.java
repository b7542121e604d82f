/*
 * Concrete binding for the recipient name section that the product content page includes: a
 * header, an optional label, an input layout and its edit text under a ConstraintLayout root.
 * mapBindings fills five slots with the root in slot 0, and the constructor passes them to its
 * text input form base. There are no variables, so executeBindings only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.AppTextInputLayout;

public class PdpRecipientNameSectionBinding extends TextInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.whoIsThisForHeader, 1);
        sViewsWithIds.put(R.id.whoIsThisForOptionalLabel, 2);
        sViewsWithIds.put(R.id.recipientNameLayout, 3);
        // Slots run from 1 to 4 with slot 0 for the root, which gives the array size of 5 passed
        // below.
        sViewsWithIds.put(R.id.recipientNameEditText, 4);
    }

    public PdpRecipientNameSectionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, sViewsWithIds));
    }

    private PdpRecipientNameSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the root layout first, then the edit text, input layout, header and
        // optional label.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextInputEditText) bindings[4], (AppTextInputLayout) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // rootLayout is the inherited field; clearing its tag and then calling setRootTag ties
        // this binding to the root view.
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
