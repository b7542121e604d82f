/*
 * Abstract data-binding base for the checkout screen. It holds final references to the order
 * total, card list, delivery building and instruction inputs, guest and user sections, tip view,
 * order button and scroll container. A concrete subclass maps the layout and passes every view
 * into the constructor, and the special-instructions divider arrives as an optional nested view
 * binding. Callers get an instance through inflate or bind, which both resolve it from an existing
 * root view against the fragment_checkout layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.checkout.CheckoutGuestLayout;
import com.seltatix.apps.stock.views.order.checkout.CheckoutUserLayout;
import com.seltatix.apps.stock.views.order.checkout.TipView;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public abstract class CheckoutFragmentBinding extends ViewDataBinding {

  @NonNull
  public final OrderTotalView basketOrderTotal;

  @NonNull
  public final RecyclerView cardRecycler;

  @NonNull
  public final ConstraintLayout checkoutDeliveryBuildingLayout;

  @NonNull
  public final TextView deliveryBuildingHeading;

  @NonNull
  public final EditText deliveryBuildingInput;

  @NonNull
  public final TextView deliveryBuildingOptionalLabel;

  @NonNull
  public final TextView deliveryInstructionsHeading;

  @NonNull
  public final EditText deliveryInstructionsInput;

  @NonNull
  public final CheckoutGuestLayout guestView;

  @NonNull
  public final TextView orderDetails;

  @NonNull
  public final DrabeLioButton processOrder;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView specialInstructionsText;

  @Nullable
  public final RootViewBinding specialInstructionsDividerBinding;

  @NonNull
  public final TipView tipView;

  @NonNull
  public final CheckoutUserLayout userView;

  protected CheckoutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrderTotalView basketOrderTotal, RecyclerView cardRecycler,
      ConstraintLayout checkoutDeliveryBuildingLayout, TextView deliveryBuildingHeading,
      EditText deliveryBuildingInput, TextView deliveryBuildingOptionalLabel,
      TextView deliveryInstructionsHeading, EditText deliveryInstructionsInput,
      CheckoutGuestLayout guestView, TextView orderDetails, DrabeLioButton processOrder,
      LinearLayout productLayout, NestedScrollView scrollView, TextView specialInstructionsText,
      RootViewBinding specialInstructionsDividerBinding, TipView tipView,
      CheckoutUserLayout userView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketOrderTotal = basketOrderTotal;
    this.cardRecycler = cardRecycler;
    this.checkoutDeliveryBuildingLayout = checkoutDeliveryBuildingLayout;
    this.deliveryBuildingHeading = deliveryBuildingHeading;
    this.deliveryBuildingInput = deliveryBuildingInput;
    this.deliveryBuildingOptionalLabel = deliveryBuildingOptionalLabel;
    this.deliveryInstructionsHeading = deliveryInstructionsHeading;
    this.deliveryInstructionsInput = deliveryInstructionsInput;
    this.guestView = guestView;
    this.orderDetails = orderDetails;
    this.processOrder = processOrder;
    this.productLayout = productLayout;
    this.scrollView = scrollView;
    this.specialInstructionsText = specialInstructionsText;
    this.specialInstructionsDividerBinding = specialInstructionsDividerBinding;
    this.tipView = tipView;
    this.userView = userView;
  }

  /**
   * Takes an already inflated root view rather than a LayoutInflater, and binds it with no binding
   * component.
   */
  @NonNull
  public static CheckoutFragmentBinding inflate(@NonNull View root) {
      DataBindingUtil.getDefaultComponent();
      return bind(root, null);
  }

  @NonNull
  public static CheckoutFragmentBinding bind(@NonNull View root, @Nullable Object component) {
    // The library resolves the binding for root using the fragment_checkout layout id and the
    // given component, which may be null. The result is cast to this base type.
    return (CheckoutFragmentBinding) ViewDataBinding.bind(component, root, R.layout.fragment_checkout);
  }

}
