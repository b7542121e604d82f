package allevex;

import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel;

/** Key of FavoritesViewModel in an activity's set of view-model keys: its class name. */
public final class FavoritesViewModelKey {
    public static final String key = FavoritesViewModel.class.getName();

    private FavoritesViewModelKey() {
    }
}
