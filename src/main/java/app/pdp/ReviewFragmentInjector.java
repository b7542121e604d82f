/*
 * One-method contract for injecting dependencies into a PDPReviewFragment instance.
 */
package app.pdp;

import com.seltatix.apps.stock.views.order.productV2.fragments.PDPReviewFragment;

public interface ReviewFragmentInjector {
  void injectPDPReviewFragment(PDPReviewFragment reviewFragment);
}
