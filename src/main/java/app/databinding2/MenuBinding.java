/*
 * Binds the fragment_menu layout: inflate builds the tree, and bind finds the included message
 * block, the order details header and the list by id, throwing on the first missing one. The
 * included block is wrapped in its own CustomerFacingMessageBinding, so callers reach its views
 * through that nested binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.widgets.BasketConnectedOrderDetailsView;

public final class MenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomerFacingMessageBinding customerFacingMessage;

  @NonNull
  public final BasketConnectedOrderDetailsView orderDetailsHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private MenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomerFacingMessageBinding customerFacingMessage,
      @NonNull BasketConnectedOrderDetailsView orderDetailsHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.customerFacingMessage = customerFacingMessage;
    this.orderDetailsHeader = orderDetailsHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView so that bind
    // receives this layout's root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.customer_facing_message_layout;
      // Looked up as a plain View because it is bound separately just below. The field name
      // customerFacingMessage differs from the layout id customer_facing_message_layout.
      View customerFacingMessage = ViewBindings.findChildViewById(rootView, id);
      if (customerFacingMessage == null) {
        break missingId;
      }
      CustomerFacingMessageBinding binding_customerFacingMessage = CustomerFacingMessageBinding.bind(customerFacingMessage);

      id = R.id.order_details_header;
      BasketConnectedOrderDetailsView orderDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast to ConstraintLayout fails with
      // ClassCastException if the layout root is another type.
      return new MenuBinding((ConstraintLayout) rootView, binding_customerFacingMessage,
          orderDetailsHeader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
