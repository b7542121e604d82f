/*
 * Concrete steak-size item binding. mapBindings fills a five-slot array from the view tree: slots
 * 1 to 4 are found by id, and slot 0 is cast to ConstraintLayout and stored as rootLayout. The
 * constructor passes the slots positionally to the base class. The layout has no variables, so the
 * dirty flag only records that a rebind is pending and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class SteakSizeSelectorBinding extends SteakSizeItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selectorBox, 1);
    sViewsWithIds.put(R.id.weightText, 2);
    sViewsWithIds.put(R.id.priceCalText, 3);
    sViewsWithIds.put(R.id.selectedCheckIcon, 4);
  }

  /**
   * All bits are set until the constructor's invalidateAll lowers the value to 1. executeBindings
   * then sets it to 0, after which hasPendingBindings reports false.
   */
  private long mDirtyFlags = -1L;

  public SteakSizeSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SteakSizeSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order: slot 3 goes first as
    // priceCalText and slot 1 third as selectorBox.
    super(bindingComponent, root, 0
      , (TextView) bindings[3]
      , (ImageView) bindings[4]
      , (RelativeLayout) bindings[1]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[2]
      );
    this.rootLayout.setTag(null);
    // Associates this binding with the root view so the library can find it from that view later.
    setRootTag(root);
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
      mDirtyFlags = 0x1L;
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
