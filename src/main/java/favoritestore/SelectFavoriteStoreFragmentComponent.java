package favoritestore;

import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreFragment;

/** Injects SelectFavoriteStoreFragment; the fragment component implements it. */
public interface SelectFavoriteStoreFragmentComponent {
    void injectSelectFavoriteStoreFragment(SelectFavoriteStoreFragment fragment);
}
