/*
 * Binds a time grid layout that has a "more times" dropdown by mapping nine slots from the root
 * view and passing slots 1 to 8 to the LaterTimeGridViewBinding constructor in that constructor's
 * parameter order. The layout has no variables, so the only state is mDirtyFlags. invalidateAll
 * sets the flags, hasPendingBindings reads them, and executeBindings clears them without writing
 * to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;

public class MoreTimesGridBinding extends LaterTimeGridViewBinding
{
    //region variables
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below. Static initialisers run in textual order, so the map is
     * complete before mapBindings can use it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootContainer;
    //endregion

    //region constructors
    public MoreTimesGridBinding(final DataBindingComponent component, final View view)
    {
        // Nine slots: the root at 0 and the eight ids registered in the static block at 1 to 8.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }
    //endregion

    //region android

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any nonzero value counts as pending, including the -1 the constructor sets first.
            if (mDirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    //endregion

    //region private constructs
    //handles binding
    private MoreTimesGridBinding(final DataBindingComponent component, final View view, final Object[] bindings)
    {
        // Slot 5, bottomLine, is passed as a plain View and slot 6, gridItemWidth, as a Guideline.
        // Shuffling casts of the same type, such as the AppCompatTextView slots 3, 8 and 7, still
        // compiles but swaps views between fields.
        super(component, view, 0, (View) bindings[5], (Guideline) bindings[6], (RecyclerView) bindings[1], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7]);
        this.mDirtyFlags = -1L;

        //setting view bindings
        this.mRootContainer = (ConstraintLayout) bindings[0];
        mRootContainer.setTag(null);

        this.setRootTag(view);
        // Marks the binding dirty and requests a rebind so the first executeBindings runs.
        this.invalidateAll();
    }
    //endregion

    //region fields
    static
    {
        sViewsWithIds.put(R.id.gridRecycler, 1);
        sViewsWithIds.put(R.id.moreTimeDropDown, 2);
        sViewsWithIds.put(R.id.moreTimesText, 3);
        sViewsWithIds.put(R.id.moreTimesChevron, 4);
        sViewsWithIds.put(R.id.bottomLine, 5);
        sViewsWithIds.put(R.id.gridItemWidth, 6);
        sViewsWithIds.put(R.id.selectedMoreTime, 7);
        sViewsWithIds.put(R.id.noTimeSlotsRemainMessage, 8);
    }
    //endregion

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
