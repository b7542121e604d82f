/*
 * Holds typed references to the text views of a checkout product row whose root is a
 * CheckoutProductView. inflate builds the row under an optional parent and passes its root to
 * bind. bind looks up five required text views in order and stops at the first one missing,
 * throwing a NullPointerException that names that view's resource id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.checkout.CheckoutProductView;

public final class CheckoutSuccessProductViewBinding implements androidx.viewbinding.ViewBinding {
  private final CheckoutProductView rootView;

  public final AppCompatTextView amountView;

  public final AppCompatTextView priceView;

  public final AppCompatTextView productNameView;

  public final AppCompatTextView productOptionsView;

  public final AppCompatTextView recipientNameView;

  private CheckoutSuccessProductViewBinding(CheckoutProductView rootView,
      AppCompatTextView amountView, AppCompatTextView priceView,
      AppCompatTextView productNameView, AppCompatTextView productOptionsView,
      AppCompatTextView recipientNameView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.priceView = priceView;
    this.productNameView = productNameView;
    this.productOptionsView = productOptionsView;
    this.recipientNameView = recipientNameView;
  }

  @Override
  public CheckoutProductView getRoot() {
    return rootView;
  }

  public static CheckoutSuccessProductViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given but attach is false, so the root still gets layout params from the
    // parent. Attaching happens below only when asked, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.checkout_success_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutSuccessProductViewBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.checkoutSuccessItemViewAmount;
      AppCompatTextView amountView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.checkoutSuccessItemViewPrice;
      AppCompatTextView priceView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.checkoutSuccessItemViewProductName;
      AppCompatTextView productNameView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productNameView == null) {
        break missingId;
      }

      id = R.id.checkoutSuccessItemViewProductOptions;
      AppCompatTextView productOptionsView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productOptionsView == null) {
        break missingId;
      }

      id = R.id.checkout_success_item_view_recipient_name;
      AppCompatTextView recipientNameView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recipientNameView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CheckoutProductView. Any other root type throws
      // ClassCastException even when every child was found.
      return new CheckoutSuccessProductViewBinding((CheckoutProductView) rootView, amountView,
          priceView, productNameView, productOptionsView, recipientNameView);
    }
    // For example, if only the recipient name view is absent, the four earlier lookups succeed and
    // the message ends with the resource name of checkout_success_item_view_recipient_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
