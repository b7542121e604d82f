package allevex;

import com.seltatix.apps.stock.views.order.favorites.FavoritesViewModel;

/** Key of FavoritesViewModel's provider in the view-model component's map: its class name. */
public final class FavoritesViewModelBindsKey {
    public static final String key = FavoritesViewModel.class.getName();

    private FavoritesViewModelBindsKey() {
    }
}
