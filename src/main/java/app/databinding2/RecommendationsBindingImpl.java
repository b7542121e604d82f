/*
 * Binds the recommendations section and hides the whole root layout when the bound item list is
 * empty. setItems stores the list, sets bit 0x1 and requests a rebind, while invalidateAll sets
 * 0x2. executeBindings reads and clears the mask under the lock. When either bit is set, it
 * computes the root's visibility from the list.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public class RecommendationsBindingImpl extends RecommendationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root constraint layout, which has no entry here; slots 1 to 4 are found by
        // these ids.
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.recommendationsTitle, 1);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.recommendationsRecycler, 2);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.navigateNext, 3);
        viewIdMap.put(com.quavalor.texasroadhouse.R.id.navigatePrevious, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecommendationsBindingImpl(@NonNull DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, includes, viewIdMap));
    }
    private RecommendationsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 3 and 4 become the next and previous images, slot 2 the recycler and slot 1 the
        // title, in the base constructor's order.
        super(component, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Kept as a private field because executeBindings sets its visibility.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // Sets only bit 0x2 and replaces pending bits. Because executeBindings tests 0x3,
                // this still recomputes visibility.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItems(@Nullable List Items) {
        // The list is stored before the dirty bit is set, so the next pass reads it.
        this.items = Items;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 1 is the id that setVariable matches for items.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List items = this.items;
        // 0x3 covers both a new list (0x1) and a full invalidation (0x2).
        long itemsDirtyFlags = dirtyFlags & 0x3L;
        // Defaults to 0, which is View.VISIBLE, so the section shows unless the list is found
        // empty.
        int isItemsEmptyRootLayoutAndroidIntGone2 = 0;

        if (itemsDirtyFlags != 0) {
            boolean isItemsEmpty1;
            // A null list counts as not empty. For example, setItems(null) yields visibility 0
            // (shown), while an empty list yields View.GONE.
            if (items != null) {
                isItemsEmpty1 = items.isEmpty();
            } else {
                isItemsEmpty1 = false;
            }
            if (itemsDirtyFlags != 0) {
                dirtyFlags |= isItemsEmpty1 ? 0x8L : 0x4L;
            }
            // an empty list hides the whole section
            if (isItemsEmpty1) {
                isItemsEmptyRootLayoutAndroidIntGone2 = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is set on every pass with 0x1 or 0x2, so a list that goes from empty to
            // filled makes the section visible again.
            this.rootLayout.setVisibility(isItemsEmptyRootLayoutAndroidIntGone2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id is the one that the setter passes to notifyPropertyChanged.
        if (variableId == 1) {
            setItems((List) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }
}
