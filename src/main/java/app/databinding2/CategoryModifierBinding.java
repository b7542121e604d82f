/*
 * Concrete data binding for a category-modifier row that reuses the ReviewYourItemBinding view
 * fields and adds one included divider. The constructor maps the view tree into a five-slot array.
 * Slots 0, 2, 3 and 4 go to the superclass and slot 1 is kept as the included binding. With no
 * variables, the dirty flag only tracks whether a rebind is due. Invalidate, pending-check and
 * execute are each forwarded to the divider as well.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class CategoryModifierBinding extends ReviewYourItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The view in slot 0 includes one layout tagged modifier_divider, and its binding is placed in
    // slot 1. The size 5 matches the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[]{"modifier_divider"},new int[]{1}, new int[]{R.layout.modifier_divider});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.categoryName, 2);
    sViewsWithIds.put(R.id.selectedCategoryModifier, 3);
    sViewsWithIds.put(R.id.remove, 4);
  }
  @NonNull
  private final EmptyLayoutBinding modifierDividerBinding;
  /**
   * Starts with every bit set, so bindings count as pending until the constructor's invalidateAll
   * sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public CategoryModifierBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CategoryModifierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (TextView) bindings[4]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[3]
      );
    this.modifierDividerBinding = (EmptyLayoutBinding) bindings[1];
    // Registers the divider with the library as a child of this binding.
    setContainedBinding(this.modifierDividerBinding);
    this.itemLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the divider's own pending bindings after this binding's flag has been cleared.
    ViewDataBinding.executeBindingsOn(modifierDividerBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the divider alone is enough to report true, even when this binding's own
    // flag is 0.
    if (modifierDividerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    modifierDividerBinding.invalidateAll();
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
