/*
 * Component contract that BasketFragmentBase casts to when injecting a BasketFragment.
 */
package app.basket.ui;

import com.seltatix.apps.stock.views.order.basket.BasketFragment;

public interface BasketFragmentInjectable {
   void injectBasketFragment(BasketFragment basketFragment);
}
