/*
 * Injection entry point through which a component fills a DeliveryAddressSearchFragment's
 * dependencies.
 */
package app.delivery2;

import com.seltatix.apps.stock.views.order.delivery.DeliveryAddressSearchFragment;

public interface DeliveryAddressSearchFragmentInjector {
  void injectFragment(DeliveryAddressSearchFragment paramDeliveryAddressSearchFragment);
}
