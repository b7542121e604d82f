/*
 * Hook exposed by the Hilt component, through which the base fragment injects a
 * CheckoutSuccessFragment.
 */
package app.checkout.success;

import com.seltatix.apps.stock.views.order.checkout.success.CheckoutSuccessFragment;

public interface CheckoutSuccessInjector {
  void injectCheckoutSuccess(CheckoutSuccessFragment fragment);
}
