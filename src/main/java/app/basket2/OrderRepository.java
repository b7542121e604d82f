/*
 * Keeps the user's favorite and recent orders in step between the remote order services and a
 * local Realm cache. Each read takes a CacheMode: CachedData rebuilds plain models from Realm
 * records, while any other mode calls the service, attaches a store to each order through
 * StoreManager2, replaces the cached records and broadcasts OrdersUpdated. Cancelling an order,
 * and creating, saving or removing a favorite, call the server first and then update Realm and,
 * for favorites, the current basket's favorite link. Each method that touches Realm opens the
 * default instance and closes it before it returns.
 */
package app.basket2;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.olosdk.Services.BasketApi;
import com.seltatix.olosdk.Services.FavoriteService;
import com.seltatix.olosdk.Services.OrderService;
import com.seltatix.olosdk.Services.UserService;

import api.ApiPaths;

import app.basket.json.FavoriteOrderDto;
import app.basket.json.OrderRecord;
import app.basket.json.OrderSummaryJson;
import app.checkout2.OrderHistory;
import app.data.AppInitializer;
import app.data.BasketManager;
import app.data.MenuManager;
import app.data.StoreManager2;
import logging.Logger;
import app.model.CacheMode;
import app.model.DataEvent;
import app.order.data.FavoriteOrderRecord;
import app.order.data.OrderProductRecord;
import app.order.data.RecentOrderRecord;
import app.order.data.StoreRecord;
import app.order.data.StringPair;
import app.util.BroadcastHelper;
import app.util.RealmManager;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class OrderRepository implements OrderHistory {

    /**
     * Each cached favorite gets its store from the StoreRecord with the same storeId, or keeps the
     * store toFavoriteOrder gave it when none is cached. The blocking chain finishes every read
     * before realm.close(), and toList emits one list even for an empty table, so an empty cache
     * yields an empty list.
     */
    private List<FavoriteOrder> loadCachedAlleVex() {
        Realm realm = Realm.getDefaultInstance();
        List<FavoriteOrder> ret = Observable.from(realm.where(FavoriteOrderRecord.class).findAll())
                .map(new Func1<FavoriteOrderRecord, FavoriteOrder>() {
                    @Override
                    public FavoriteOrder call(FavoriteOrderRecord favoriteOrderRecord) {
                        FavoriteOrder favoriteOrder = favoriteOrderRecord.toFavoriteOrder();
                        StoreRecord record = realm.where(StoreRecord.class).equalTo("storeId", favoriteOrderRecord.getStoreId()).findFirst();
                        if (record != null) {
                            favoriteOrder.store = record.toStore();
                        }
                        return favoriteOrder;
                    }
                }).toList().toBlocking().firstOrDefault(new ArrayList<FavoriteOrder>());
        realm.close();
        return ret;
    }

    /**
     * Same as loadCachedAlleVex, but for RecentOrderRecord rows.
     */
    private List<RecentOrder> loadCachedRecentOrders() {
        Realm realm = Realm.getDefaultInstance();
        List<RecentOrder> ret = Observable.from(realm.where(RecentOrderRecord.class).findAll())
                .map(new Func1<RecentOrderRecord, RecentOrder>() {
                    @Override
                    public RecentOrder call(RecentOrderRecord recentOrderRecord) {
                        RecentOrder recentOrder = recentOrderRecord.toRecentOrder();
                        StoreRecord record = realm.where(StoreRecord.class).equalTo("storeId", recentOrderRecord.getStoreId()).findFirst();
                        if (record != null) {
                            recentOrder.store = record.toStore();
                        }
                        return recentOrder;
                    }
                }).toList().toBlocking().firstOrDefault(new ArrayList<RecentOrder>());
        realm.close();
        return ret;
    }

    /**
     * With clear true the whole favorite table is replaced, as after a full fetch; with clear
     * false the records are inserted without deleting existing ones, as when one new favorite is
     * created.
     */
    private void cacheAlleVex(List<FavoriteOrder> alleVex, boolean clear) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (clear) {
            realm.where(FavoriteOrderRecord.class).findAll().deleteAllFromRealm();
        }
        List<FavoriteOrderRecord> favorites = Observable.from(alleVex)
                .map(new Func1<FavoriteOrder, FavoriteOrderRecord>() {
                    @Override
                    public FavoriteOrderRecord call(FavoriteOrder favoriteOrder) {
                        return new FavoriteOrderRecord(favoriteOrder);
                    }
                }).toList().toBlocking().firstOrDefault(new ArrayList<FavoriteOrderRecord>());
        realm.insert(favorites);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Replaces the whole recent-order table, then in the same transaction copies each order's
     * store labels onto the cached StoreRecord with the same storeNumber. Labels are written only
     * when the order has a store with labels and that store is already cached; the record's label
     * list is replaced, not merged.
     */
    private void cacheRecentOrders(List<RecentOrder> recentOrders) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(RecentOrderRecord.class).findAll().deleteAllFromRealm();
        List<RecentOrderRecord> recent = Observable.from(recentOrders)
                .map(new Func1<RecentOrder, RecentOrderRecord>() {
                    @Override
                    public RecentOrderRecord call(RecentOrder recentOrder) {
                        return new RecentOrderRecord(recentOrder);
                    }
                }).toList().toBlocking().firstOrDefault(new ArrayList<RecentOrderRecord>());
        realm.insert(recent);
        // Attach the store labels to the cached store records.
        Observable.from(recentOrders).forEach(new Action1<RecentOrder>() {
            @Override
            public void call(RecentOrder recentOrder) {
                Store store = recentOrder.store;
                if (store != null) {
                    HashMap<String, String> labels = store.getLabels();
                    if (labels != null) {
                        StoreRecord record = realm.where(StoreRecord.class).equalTo("storeNumber", recentOrder.store.getStoreNumber()).findFirst();
                        if (record != null) {
                            RealmList<StringPair> pairs = new RealmList<>();
                            for (String key : labels.keySet()) {
                                String value = labels.get(key);
                                StringPair pair = realm.where(StringPair.class).equalTo("first", key).equalTo("second", value).findFirst();
                                // A stored pair with this key and value is attached. A new pair
                                // is built from key and value only otherwise.
                                if (pair != null) {
                                    pairs.add(pair);
                                } else {
                                    pair = new StringPair(key, value);
                                    // Keeping the managed copy means a later order in this
                                    // transaction with the same key and value finds this pair
                                    // through the query above and reuses it.
                                    pair = realm.copyToRealm(pair);
                                    pairs.add(pair);
                                }
                            }
                            record.setLabels(pairs);
                        }
                    }
                }
            }
        });
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the first order whose orderRef equals the summary's orderId, or null if none does.
     * Each order in the list needs a non-null orderRef, since equals is called on it.
     */
    private RecentOrder findMatchingOrder(ArrayList<RecentOrder> ret, OrderSummaryJson order) {

        for (RecentOrder ro : ret) {
            if (ro.orderRef.equals(order.orderId)) {
                return ro;
            }
        }
        return null;
    }

    /**
     * For example, with A placed at 09:00 and B at 10:00, compare(A, B) returns B.compareTo(A),
     * which is positive, so B comes before A.
     */
    private void sortByTimePlacedDesc(ArrayList<RecentOrder> ret) {
        // Sort the combined result so that the most recent orders come first.
        Collections.sort(ret, new Comparator<RecentOrder>() {
            @Override
            public int compare(RecentOrder order, RecentOrder ord1) {
                // Note we are sorting in very specific order here. If you are not familiar with a comparator,
                // the rule is that lower values should to the front of the list.
                // For dates, you'd sort earliest values to the front of the list.
                // Therefore in order to sort from Newest "First" --> Oldest "Last",
                // we inverse this and compare dates from latest to earliest.
                Date t1 = ApiPaths.parseDate(order.timePlaced);
                Date t2 = ApiPaths.parseDate(ord1.timePlaced);
                return t2.compareTo(t1);
            }
        });
    }

    /**
     * The store is filled in only when the order has none, so a store already on the order is
     * kept. The order is then saved to the cache and OrdersUpdated is broadcast.
     */
    @Override
    public void setOrderStore(RecentOrder order, Store store){
        if (order.store == null){
            order.store = store;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.insertOrUpdate(new RecentOrderRecord(order));
        realm.commitTransaction();
        realm.close();

        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.OrdersUpdated);
    }

    /**
     * The remote delete runs first; then every cached record with this favoriteOrderId is removed,
     * and the current basket drops its favoriteOrder link if it equals this one.
     */
    @Override
    public void removeFavorite(FavoriteOrder order) {
        FavoriteService.deleteFavorite(order.favoriteOrderId, AppInitializer.getInstance().getToken(getSourceName()));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(FavoriteOrderRecord.class).equalTo("favoriteOrderId", order.favoriteOrderId).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null) {
            if (basket.favoriteOrder != null && basket.favoriteOrder.equals(order)) {
                basket.favoriteOrder = null;
            }
        }
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.OrdersUpdated);
    }

    /**
     * With CachedData this returns cached favorites with no network call or broadcast. Otherwise a
     * store lookup that throws is logged and the favorite is kept with whatever store it had, and
     * the fetched list replaces the whole favorite cache.
     */
    @Override
    public List<FavoriteOrder> getRecentOrders(CacheMode cacheMode) {
        if (cacheMode == CacheMode.CachedData) {
            return loadCachedAlleVex();
        }
        final String accountToken = AppInitializer.getInstance().getToken(getSourceName());
        final CacheMode finalCacheMode = cacheMode;
        List<FavoriteOrder> ret = Observable.from(FavoriteService.getFavorites(accountToken))
                .map(new Func1<FavoriteOrderDto, FavoriteOrder>() {
                    @Override
                    public FavoriteOrder call(FavoriteOrderDto favoriteOrderDto) {
                        FavoriteOrder order = favoriteOrderDto.toFavoriteOrder();
                        try {
                            order.store = StoreManager2.getInstance().getStoreForFavorite(order, finalCacheMode);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                        return order;
                    }
                }).toList().toBlocking().firstOrDefault(new ArrayList<FavoriteOrder>());

        cacheAlleVex(ret, true);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.OrdersUpdated);
        return ret;
    }

    /**
     * setOrderStore gives the server's result the caller's store if it has none, caches it and
     * broadcasts OrdersUpdated; OrderCancelled follows.
     */
    @Override
    public RecentOrder cancelOrder(RecentOrder order) {
        RecentOrder ret = OrderService.cancelOrder(order.orderId).toRecentOrder();
        setOrderStore(ret, order.store);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.OrderCancelled);
        return ret;
    }

    /**
     * The store must already be in the store cache or DrabeLioException is thrown; its disclaimers
     * are fetched with OriginalData, and its menu is requested before the order is opened for
     * editing.
     */
    @Override
    public Basket createBasketFromHistory(RecentOrder order) throws DrabeLioException, JSONException {
        Store store = StoreManager2.getInstance().getStoreForRecent(order, CacheMode.CachedData);
        if (store == null) {
            throw new DrabeLioException("Store not found.");
        }
        store.setDisclaimers(StoreManager2.getInstance().getDisclaimers(store, CacheMode.OriginalData));
        MenuManager.getInstance().getMenu(store);

        OrderRecord orderRecord = new OrderRecord();
        Basket ret = OrderService.editOrder(orderRecord.orderId = order.orderId).toBasket(store, null);
        return ret;
    }

    @Override
    public List<RecentOrder> getAlleVex(CacheMode cacheMode) {
        return getOrdersByStatus(cacheMode, true);
    }

    /**
     * Two server steps: a basket is created from the past order, and createFavoriteOrder turns its
     * id into a favorite, caches it and links it to the current basket. An uncached store throws
     * before either call.
     */
    @Override
    public FavoriteOrder saveFavorite(RecentOrder order, String name) throws DrabeLioException, JSONException {
        Store store = StoreManager2.getInstance().getStoreForRecent(order, CacheMode.CachedData);
        if (store == null) {
            throw new DrabeLioException("Store not found.");
        }
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.orderId = order.orderId;
        return createFavoriteOrder(BasketApi.createBasketFromOrder(orderRecord, AppInitializer.getInstance().getToken(getSourceName())).getBasketId(), name);
    }


    /**
     * Store records and their labels stay cached.
     */
    @Override
    public void clearCache() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(FavoriteOrderRecord.class).findAll().deleteAllFromRealm();
        realm.where(RecentOrderRecord.class).findAll().deleteAllFromRealm();
        realm.where(OrderProductRecord.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Key passed to getToken for the service calls that need an account token.
     */
    public String getSourceName() {
        return "olo";
    }

    /**
     * Loads the user's recent orders. Orders whose store cannot be found are skipped.
     */
    @Override
    public List<RecentOrder> getOrdersByStatus(CacheMode cacheMode, boolean closed) {
        // Returns cached orders as stored, with no merge, sort or broadcast.
        if (cacheMode == CacheMode.CachedData) {
            return loadCachedRecentOrders();
        }
        final String accountToken = AppInitializer.getInstance().getToken(getSourceName()); // Get the authtoken to access the current users orders
        OrderRecord[] records = UserService.getRecentOrders(accountToken);
        ArrayList<RecentOrder> ret = new ArrayList<>();
        Store store = null;
        // The cache is tried first and OriginalData only on a miss. An order with no store either
        // way is left out, and a lookup that throws is logged and skips only that order.
        for (OrderRecord record : records) {
            final RecentOrder o = record.toRecentOrder();
            try {
                store = StoreManager2.getInstance().getStoreForRecent(o, CacheMode.CachedData);
                if (store == null) {
                    store = StoreManager2.getInstance().getStoreForRecent(o, CacheMode.OriginalData);
                }
                if (store != null) {
                    o.store = store;
                    ret.add(o);
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
        }
        // Matching by id keeps an order that is already in the list from being added twice.
        if (closed) {
            // Pull in any manual fire orders that are not already in the list.
            OrderSummaryJson[] manualFireOrders = UserService.getManualFireOrders(accountToken);
            for (OrderSummaryJson order : manualFireOrders) {
                RecentOrder manualFireOrder = findMatchingOrder(ret, order);
                if (manualFireOrder != null) {
                    continue;
                }
                try {
                    manualFireOrder = OrderService.getOrderStatus(order.orderId).toRecentOrder();
                    // Look up this order's own store, trying the cache first.
                    Store fireStore = StoreManager2.getInstance().getStoreForRecent(manualFireOrder, CacheMode.CachedData);
                    if (fireStore == null) {
                        fireStore = StoreManager2.getInstance().getStoreForRecent(manualFireOrder, CacheMode.OriginalData);
                    }
                    // A manual fire order is kept even when neither lookup finds a store, so its
                    // store can be null.
                    manualFireOrder.store = fireStore;
                    ret.add(0, manualFireOrder);
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        }
        // OrdersUpdated is broadcast only after the cache is replaced, so listeners reading the
        // cache see the new list.
        sortByTimePlacedDesc(ret);
        cacheRecentOrders(ret);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.OrdersUpdated);
        return ret;
    }

    /**
     * Only the first returned record is used, so the service must return at least one; an empty
     * array throws ArrayIndexOutOfBoundsException. The store comes from the cache only, the
     * favorite is added without clearing other cached favorites, and it becomes the current
     * basket's favorite when a basket exists.
     */
    @Override
    public FavoriteOrder createFavoriteOrder(String basketId, String name)
            throws JSONException {
        final String accountToken = AppInitializer.getInstance().getToken(getSourceName()); // Get the authtoken to access the current users orders
        FavoriteOrderDto[] records = FavoriteService.createFavorite(basketId, name, accountToken);
        FavoriteOrder ret = records[0].toFavoriteOrder();
        ret.store = StoreManager2.getInstance().getStoreForFavorite(ret, CacheMode.CachedData);
        ArrayList<FavoriteOrder> orders = new ArrayList();
        orders.add(ret);
        cacheAlleVex(orders, false);
        Basket basket = BasketManager.getInstance().getBasket();
        if (basket != null) {
            basket.favoriteOrder = ret;
        }
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.OrdersUpdated);
        return ret;
    }
}
