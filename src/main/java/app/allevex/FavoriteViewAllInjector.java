/*
 * Declares the injection entry point that HiltFavoriteViewAllFragmentBase casts its generated
 * component to.
 */
package app.allevex;

import com.seltatix.apps.stock.views.order.favorites.FavoriteViewAllFragment;

public interface FavoriteViewAllInjector {
    void inject(FavoriteViewAllFragment fragment);
}
