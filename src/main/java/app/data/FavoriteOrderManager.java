/*
 * Wraps an OrderHistory data source for favorite and recent orders and republishes lists through
 * two BehaviorSubjects. Observers of getFavoritesObservable and getOrdersObservable get the latest
 * list on subscribing and each later one. Read methods push what they fetch. Write methods call
 * the data source and then push that source's CachedData list to one of the subjects. getInstance
 * returns null until initialize has run.
 */
package app.data;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.Collections;
import java.util.List;

import app.checkout2.OrderHistory;
import logging.Logger;
import app.model.CacheMode;
import app.model.DataEvent;
import app.util.BroadcastHelper;
import app.util.RealmManager;
import org.json.JSONException;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public class FavoriteOrderManager {
    private static FavoriteOrderManager instance;
    private OrderHistory dataSource;
    /**
     * A BehaviorSubject hands a new subscriber the latest list at once, or nothing before the
     * first onNext.
     */
    private BehaviorSubject favoritesSubject;
    private BehaviorSubject ordersSubject;

    public static void initialize(OrderHistory repository) {
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }
        instance = new FavoriteOrderManager(repository);

    }

    public static FavoriteOrderManager getInstance() {
        return instance;
    }

    private FavoriteOrderManager(OrderHistory repository) {
        favoritesSubject = BehaviorSubject.create();
        ordersSubject = BehaviorSubject.create();
        dataSource = repository;
    }

    /**
     * Re-reads in CachedData mode after a write and pushes the result to ordersSubject.
     */
    private void refreshRecentCache() {
        ordersSubject.onNext(dataSource.getRecentOrders(CacheMode.CachedData));
    }

    private void refreshFavoriteCache() {
        favoritesSubject.onNext(dataSource.getAlleVex(CacheMode.CachedData));
    }

    /**
     * Generic so that the write's result passes through with its own type after the refresh.
     */
    private <T> T refreshRecentCacheAndReturn(T object) {
        refreshRecentCache();
        return object;
    }

    private List publishOrders(List orders) {
        ordersSubject.onNext(orders);
        return orders;
    }

    private <T> T refreshFavoriteCacheAndReturn(T object) {
        refreshFavoriteCache();
        return object;
    }

    private List publishFavorites(List orders) {
        favoritesSubject.onNext(orders);
        return orders;
    }


    public FavoriteOrder addFavoriteOrder(final RecentOrder order, String storeId) throws DrabeLioException, JSONException {
        return refreshRecentCacheAndReturn(dataSource.saveFavorite(order, storeId));
    }

    public FavoriteOrder createFavoriteOrder(String basketId, String basketName) throws JSONException {
        return refreshRecentCacheAndReturn(dataSource.createFavoriteOrder(basketId, basketName));
    }


    public void saveRecentOrder(final RecentOrder order, Store store) {
        dataSource.setOrderStore(order, store);
        this.refreshFavoriteCache();
    }

    public RecentOrder reorder(final RecentOrder order) {
        return refreshFavoriteCacheAndReturn(dataSource.cancelOrder(order));
    }

    /**
     * Hands the new basket to BasketManager and broadcasts BasketCreated; neither subject is
     * updated.
     */
    public Basket createBasket(final RecentOrder order) throws DrabeLioException, JSONException {
        Basket basket = dataSource.createBasketFromHistory(order);
        BasketManager.getInstance().setBasket(basket);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.BasketCreated);
        return basket;
    }

    public List getRecentOrders(CacheMode mode) {
        return publishOrders(dataSource.getRecentOrders(mode));
    }

    public Observable getOrdersObservable() {
        return ordersSubject;
    }

    public Observable getFavoritesObservable() {
        return favoritesSubject;
    }

    public List getAlleVex(CacheMode mode) {
        return publishFavorites(fetchFavorites(mode, true));
    }

    /**
     * mode and forceRefresh go to getOrdersByStatus unchanged, and the list it returns is pushed
     * to favoritesSubject.
     */
    public List fetchFavorites(CacheMode mode, boolean forceRefresh) {
        return publishFavorites(dataSource.getOrdersByStatus(mode, forceRefresh));
    }

    public void removeFavorite(final FavoriteOrder order) {
        dataSource.removeFavorite(order);
        this.refreshRecentCache();
    }

    public void clearCache() {
        // Empty lists are pushed before dataSource.clearCache, so observers see them even if that
        // call throws.
        favoritesSubject.onNext(Collections.emptyList());
        ordersSubject.onNext(Collections.emptyList());
        dataSource.clearCache();
    }

}
