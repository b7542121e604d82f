/*
 * Concrete data-binding class for a layout with a divider, a button and a price text, handed up to
 * PdpAdvanceButtonBinding. The layout declares no variables and observes no fields, so a rebind
 * just clears dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class PriceDividerBinding extends PdpAdvanceButtonBinding {

  private static final ViewDataBinding.IncludedLayouts bindingComponent = null;

  private static final SparseIntArray viewIds;

  static {
    // Index 0 of the mapBindings array is the root, so child indexes start at 1 and the array
    // needs 4 slots.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.dividerLine, 1);
    viewIds.put(R.id.nextScreenButton, 2);
    viewIds.put(R.id.price, 3);
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports work before the first executeBindings
   * call clears it to 0.
   */
  private long dirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  public PriceDividerBinding(DataBindingComponent dataBindingComponent, View root) {
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, bindingComponent, viewIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  private PriceDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (Button) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the layout tag the inflater left on the root; setRootTag then stores this binding on
    // the root so the runtime can find it from the view.
    this.rootLayout.setTag(null);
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
