package favoritestore;

import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity;

/** Injects SelectFavoriteStoreActivity; the activity component implements it. */
public interface SelectFavoriteStoreActivityComponent {
    void injectSelectFavoriteStoreActivity(SelectFavoriteStoreActivity activity);
}
