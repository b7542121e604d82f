/*
 * One-method contract for injecting dependencies into a PDPNestedOptionsFragment instance.
 */
package app.pdp;

import com.seltatix.apps.stock.views.order.productV2.fragments.PDPNestedOptionsFragment;

public interface NestedOptionsInjector {
  void injectPDPNestedOptionsFragment(PDPNestedOptionsFragment nestedOptions);
}
