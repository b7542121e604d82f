/*
 * Declares the injection entry point that HiltBaseFragment casts its generated component to.
 */
package app.allevex;

import com.seltatix.apps.stock.views.order.favorites.FavoritesFragment;

public interface FavoriteFragmentComponent {
    void inject(FavoritesFragment favoritesFragment);
}
