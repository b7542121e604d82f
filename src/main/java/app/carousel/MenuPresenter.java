/*
 * Loads the menu of the basket's store for a MenuView and caches the result with the delivery mode
 * it was loaded for. initialize either shows the cached snapshot or calls updateView. updateView
 * shows an empty state when there is no store, and otherwise shows loading and disclaimers before
 * fetchMenu. fetchMenu runs loadMenu on the io scheduler, which builds a MenuSnapshot from the
 * store's categories and featured products. The snapshot comes back on the main thread, where it
 * is cached and pushed to the view. Every view call is guarded by a null check, so a result that
 * arrives with no view is dropped but still cached.
 */
package app.carousel;

import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import app.data.BasketManager;
import app.data.MenuManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import logging.Logger;

import app.checkout.order.AppConstants;
import app.checkout.order.ProductCategoryMapperKt;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.ui.BasePresenter;
import ui.MenuCache;

public class MenuPresenter extends BasePresenter {

    /**
     * Holds the last loaded MenuSnapshot; initialize(true) clears it by putting null.
     */
    private MenuCache cache = new MenuCache();

    private Basket currentBasket() {
        return BasketManager.getInstance().getBasket();
    }

    private Store currentStore() {
        Basket basket = currentBasket();
        // The store comes from the basket, so no basket means no store, and updateView then shows
        // the empty state.
        return basket != null ? basket.store : null;
    }

    private List getFilteredProducts(Store store) {
        return CollectionsKt.filter(MenuManager.getInstance().getProducts(store),
                product -> {
                    // Keeps only products whose metadata list contains
                    // AppConstants.featuredItemMeta; a product with null metadata is left out.
                    List<ProductMetaData> metaDataList = ((Product) product).metaDataList;
                    return metaDataList != null && metaDataList.contains(AppConstants.featuredItemMeta);
                }
        );
    }

    private List getStoreDisclaimers() {
        // Falls back to an empty list, so the view never gets null when there is no store.
        return currentStore() != null ? currentStore().getDisclaimers() : new ArrayList<>();
    }

    public void initialize(boolean reset) {
        Logger.debug("init(" + reset + ")");
        // A reset clears the cache and always fetches again. Without a reset, the cache is used
        // only if it is valid, a basket exists and its delivery mode equals the cached one, so a
        // menu loaded under one mode is not reused after the basket switches to another.
        if (reset) {
            cache.put(null);
        } else if (cache.isValid() && currentBasket() != null &&
                ((MenuSnapshot) cache.get()).deliveryMode.equals(currentBasket().deliveryMode)) {
            showCachedMenu();
            return;
        }
        updateView();
    }

    private void updateView() {
        Store store = currentStore();
        if (store == null) {
            if (view != null) {
                ((MenuView) view).showEmptyState();
            }
            return;
        }
        if (view != null) {
            ((MenuView) view).showLoading();
            ((MenuView) view).showDisclaimers(getStoreDisclaimers());
        }
        fetchMenu(store);
    }

    /**
     * Leaves the loading indicator alone; products and categories come from the cache, while
     * disclaimers are read fresh from the current store.
     */
    private void showCachedMenu() {
        if (view != null) {
            ((MenuView) view).setProducts(((MenuSnapshot) cache.get()).getProducts());
            ((MenuView) view).setCategories(((MenuSnapshot) cache.get()).getCategories());
            ((MenuView) view).showDisclaimers(getStoreDisclaimers());
        }
    }

    private void fetchMenu(Store store) {
        // Loads the menu on the io scheduler and delivers the result on the main thread.
        addSubscription(Single.create(emitter -> loadMenu(store, (SingleSubscriber) emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors leave the cache untouched, so any earlier snapshot stays
                        // available to initialize.
                        if (view != null) {
                            ((MenuView) view).hideLoading();
                            ((MenuView) view).showError((Exception) e);
                        }
                    }

                    @Override
                    public void onSuccess(Object snapshot) {
                        onSnapshot((MenuSnapshot) snapshot);
                    }

                    public void onSnapshot(MenuSnapshot snapshot) {
                        // Caches the result, so a later initialize(false) can show it without
                        // a fetch.
                        cache.put(snapshot);
                        if (view != null) {
                            ((MenuView) view).setProducts(snapshot.getProducts());
                            ((MenuView) view).hideLoading();
                            ((MenuView) view).setCategories(snapshot.getCategories());
                        }
                    }
                }));
    }

    private void loadMenu(Store store, SingleSubscriber emitter) {
        try {
            // The basket is read again on the io thread; its delivery mode goes into the snapshot,
            // and initialize later compares it.
            List categories = ProductCategoryMapperKt.getStoreCategories(MenuManager.getInstance(),
                    store, true, currentBasket().deliveryMode);
            MenuSnapshot snapshot = new MenuSnapshot(
                    categories, getFilteredProducts(store), currentBasket().deliveryMode);
            emitter.onSuccess(snapshot);
        } catch (Throwable e) {
            Logger.error(e);
            emitter.onError(e);
        }
    }

    /**
     * Fields are set only by the constructor: the categories, the featured products and the
     * delivery mode they were loaded for.
     */
    private class MenuSnapshot {
        private List categories;
        private List products;
        private String deliveryMode;

        public MenuSnapshot(List categories, List products, String deliveryMode) {
            this.categories = categories;
            this.products = products;
            this.deliveryMode = deliveryMode;
        }

        public List getProducts() {
            return products;
        }

        public List getCategories() {
            return categories;
        }
    }
}
