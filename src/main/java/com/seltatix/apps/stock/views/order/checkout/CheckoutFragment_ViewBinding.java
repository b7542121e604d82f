/*
 * Connects a CheckoutFragment to eight of its view fields: the constructor fills them from a
 * source view, and unbind sets them back to null and drops the stored fragment. Unbind works once
 * per binding; a second call finds no target and throws.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.seltatix.apps.stock.R;

public class CheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CheckoutFragment target;

  public CheckoutFragment_ViewBinding(CheckoutFragment target, View source) {
    this.target = target;

    // Each field gets a.c's result for the source view, an R resource ID, a label naming the
    // field, and the field's expected class. Some IDs differ from field names, such as
    // tipSelection for tipView and cardRecycler for creditRecycler.
    target.productLayout = a.c(source, R.id.productLayout, "field 'productLayout'", LinearLayout.class);
    target.tipView = a.c(source, R.id.tipSelection, "field 'tipView'", CheckoutTipView.class);
    target.processOrder = a.c(source, R.id.processOrder, "field 'processOrder'", Button.class);
    target.creditRecycler = a.c(source, R.id.cardRecycler, "field 'creditRecycler'", RecyclerView.class);
    target.guestView = a.c(source, R.id.guestView, "field 'guestView'", CheckoutGuestLayout.class);
    target.userView = a.c(source, R.id.userView, "field 'userView'", CheckoutUserLayout.class);
    target.tipSelectionContainer = a.c(source, R.id.tipSelectionContainer, "field 'tipSelectionContainer'", LinearLayout.class);
    target.serviceWareView = a.c(source, R.id.serviceWareLayout, "field 'serviceWareView'", ServiceWareView.class);
  }

  @Override
  public void unbind() {
    CheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind hits the check above.
    this.target = null;

    // After unbind the fragment keeps no references to these bound views.
    target.productLayout = null;
    target.tipView = null;
    target.processOrder = null;
    target.creditRecycler = null;
    target.guestView = null;
    target.userView = null;
    target.tipSelectionContainer = null;
    target.serviceWareView = null;
  }
}
