/*
 * Concrete checkout binding. It maps the layout's view tree into a 19-slot array, casts each slot
 * to the view type the base class expects, and wraps two optional slots in a RootViewBinding. Slot
 * 0 becomes scrollView, slot 1 is kept privately as rootLayout, and the other slots feed the base
 * fields. The layout declares no variables or observables, so the dirty flag only records whether
 * a rebind is pending and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public class CheckoutFragmentBindingImpl extends CheckoutFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included data-binding layouts are declared; both dividers are instead wrapped as plain
    // view bindings in the constructor.
    sIncludes = null;
    // Maps view ids to array slots. Slots 0, 1 and 3 have no entry here, so mapBindings must fill
    // them by some means other than an id lookup.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.specialInstructionsTextDivider, 2);
    sViewsWithIds.put(R.id.guestView, 4);
    sViewsWithIds.put(R.id.userView, 5);
    sViewsWithIds.put(R.id.orderDetails, 6);
    sViewsWithIds.put(R.id.checkoutDeliveryBuildingLayout, 7);
    sViewsWithIds.put(R.id.deliveryBuildingHeading, 8);
    sViewsWithIds.put(R.id.deliveryBuildingOptionalLabel, 9);
    sViewsWithIds.put(R.id.deliveryBuildingInput, 10);
    sViewsWithIds.put(R.id.deliveryInstructionsHeading, 11);
    sViewsWithIds.put(R.id.deliveryInstructionsInput, 12);
    sViewsWithIds.put(R.id.productLayout, 13);
    sViewsWithIds.put(R.id.specialInstructionsText, 14);
    sViewsWithIds.put(R.id.tipView, 15);
    sViewsWithIds.put(R.id.basketOrderTotal, 16);
    sViewsWithIds.put(R.id.cardRecycler, 17);
    sViewsWithIds.put(R.id.processOrder, 18);
  }

  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private final RootViewBinding optionalDividerBinding;

  private long mDirtyFlags = -1L;

  public CheckoutFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is one more than the highest slot used, which is 18 for processOrder.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private CheckoutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match the base constructor rather than slot order: slot 16 goes first as
    // basketOrderTotal and slot 0 thirteenth as scrollView. A null slot 2 gives a null
    // specialInstructionsDividerBinding instead of an exception.
    super(bindingComponent, root, 0
      , (com.seltatix.apps.stock.views.order.total.OrderTotalView) bindings[16]
      , (androidx.recyclerview.widget.RecyclerView) bindings[17]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (android.widget.TextView) bindings[8]
      , (android.widget.EditText) bindings[10]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[11]
      , (android.widget.EditText) bindings[12]
      , (com.seltatix.apps.stock.views.order.checkout.CheckoutGuestLayout) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (com.seltatix.drabelio.android.common.views.DrabeLioButton) bindings[18]
      , (android.widget.LinearLayout) bindings[13]
      , (androidx.core.widget.NestedScrollView) bindings[0]
      , (android.widget.TextView) bindings[14]
      , bindings[2] != null ? RootViewBinding.bind((android.view.View) bindings[2]) : null
      , (com.seltatix.apps.stock.views.order.checkout.TipView) bindings[15]
      , (com.seltatix.apps.stock.views.order.checkout.CheckoutUserLayout) bindings[5]
      );
    this.rootLayout = (LinearLayout) bindings[1];
    // The view has been mapped to its slot, so its tag is cleared.
    this.rootLayout.setTag(null);
    Object child = bindings[3];
    // Slot 3 is optional in the same way as slot 2: if the view is missing, optionalDividerBinding
    // stays null.
    this.optionalDividerBinding = child != null ? RootViewBinding.bind((android.view.View) child) : null;
    this.scrollView.setTag(null);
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
