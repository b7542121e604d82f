/*
 * One-method contract for injecting dependencies into a PDPMiddleFragment instance.
 */
package app.pdp;

import com.seltatix.apps.stock.views.order.productV2.fragments.PDPMiddleFragment;

public interface MiddleFragmentInjector {
  void injectPDPMiddleFragment(PDPMiddleFragment middleFragment);
}
