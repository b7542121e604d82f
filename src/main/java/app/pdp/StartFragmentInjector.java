/*
 * One-method contract for injecting dependencies into a PDPStartFragment instance.
 */
package app.pdp;

import com.seltatix.apps.stock.views.order.productV2.fragments.PDPStartFragment;

public interface StartFragmentInjector {
  void injectPDPStartFragment(PDPStartFragment startFragment);
}
