/*
 * Declares one method for a component to inject an AddFavoriteOrderActivity's dependencies.
 */
package app.favorite;

import com.seltatix.apps.stock.views.order.checkout.favorite.AddFavoriteOrderActivity;

public interface AddFavoriteOrderInjector {
    void injectAddFavoriteOrderActivity(AddFavoriteOrderActivity addFavoriteOrderActivity);

}
