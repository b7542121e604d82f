/*
 * Keeps a local Realm table of StoreRecord rows in step with the remote restaurant and
 * favourite-location services. Each read either queries Realm (CachedData) or calls the remote
 * service and upserts the result as a row. The favorite and recentlyOrdered flags on rows are
 * first cleared and then set again by store number from remote lists, after which a StoresUpdated
 * local broadcast is sent. The remote list queries read the cached favorites first and mark
 * results as favorite by name. Realm access opens the default instance for each call and closes it
 * before returning.
 */
package app.basket2;

import android.location.Location;

import app.basket.json.StoreJson;
import app.basket.json.StoreScheduleJson;
import app.basket.json.VendorSummary;
import app.basket.json.DisclaimerJson;
import app.collections.CollectionUtils;
import app.data.AppInitializer;
import app.order.data.StoreRecord;
import app.model.CacheMode;
import app.model.DataEvent;
import app.model.store.ScheduleType;
import app.util.BroadcastHelper;
import app.util.FormatUtils;
import app.util.RealmManager;
import logging.Logger;
import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;
import com.seltatix.olosdk.Services.FavouriteLocationApi;
import com.seltatix.olosdk.Services.RestaurantService;

import io.realm.Realm;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Serves stores from local StoreRecord rows when the mode is CachedData, and otherwise from
 * RestaurantService, writing remote results back as rows. storeCache holds stores by id, but only
 * after a remote fetch.
 */
public class StoreRepository implements app.checkout2.StoreRepository {

    /**
     * A new OrderRepository is built on each call; only getAllStores uses it, to fetch recent
     * orders.
     */
    private OrderRepository createRemoteSource() {
        return new OrderRepository();
    }

    /**
     * When false, getStoreById neither reads nor writes storeCache, so CachedData lookups go
     * straight to Realm.
     */
    private boolean cacheEnabled = true;
    /**
     * Keyed by storeId. Nothing in this class removes entries, and clearCache leaves the map
     * untouched.
     */
    private Map<Long, Store> storeCache = new HashMap<>();


    /**
     * Every stored StoreRecord becomes a Store, whatever its favorite or recently-ordered
     * flags.
     */
    private List<Store> loadCachedStores() {
        Realm realm = Realm.getDefaultInstance();

        // Rows are mapped to Store objects before the close below, because Realm-managed rows
        // cannot be read once their instance is closed.
        List<Store> results = CollectionUtils.mapList(realm.where(StoreRecord.class).findAll(), StoreRecord::toStore);
        realm.close();

        return results;
    }

    /**
     * Saves store list to the local database
     */
    public static void cacheStores(final StoreJson[] stores) {
        // A null array leaves the table as it is. An empty array still deletes every row and
        // inserts none.
        if (stores != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            List<StoreRecord> storeItems = new ArrayList<>();
            List<StoreRecord> menuItems = new ArrayList<>();

            for (StoreJson jsonStore : stores) {
                Store store = jsonStore.toStore();
                StoreRecord realmItem = new StoreRecord(store);
                // The existing row is looked up by storeId before the bulk delete so that its
                // favorite and recentlyOrdered flags carry over to the replacement row. A store
                // that is new to the table keeps whatever flags toStore gave it.
                StoreRecord storeRealmItem = realm.where(StoreRecord.class).equalTo("storeId", realmItem.getStoreId()).findFirst();

                if(storeRealmItem != null){
                    realmItem.setRecentlyOrdered(storeRealmItem.isRecentlyOrdered());
                    realmItem.setFavorite(storeRealmItem.isFavorite());
                }

                storeItems.add(realmItem);
            }

            // Clear previous data
            realm.where(StoreRecord.class).findAll().deleteAllFromRealm();

            // Write items
            realm.insert(storeItems);
            realm.insert(menuItems);

            // The delete and the inserts commit together, so other readers never see the table
            // half replaced.
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Makes the favorite flags match the given list exactly. Rows not in the list lose the flag,
     * and stores with no row are ignored. An empty list clears every favorite, which clearCache
     * relies on.
     */
    private void updateFavorites(final ArrayList<Store> faveStores) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // Clearing every flag first means a store dropped from the remote list loses its flag,
        // rather than keeping a stale one.
        for(StoreRecord storeItem : realm.where(StoreRecord.class).equalTo("isFavorite", true).findAll()){
            storeItem.setFavorite(false);
        }
        for(Store liveStore : faveStores){
            StoreRecord dbStoreItem = realm.where(StoreRecord.class).equalTo("storeNumber", liveStore.getStoreNumber()).findFirst();
            if(dbStoreItem != null) dbStoreItem.setFavorite(true);
        }

        realm.commitTransaction();
        realm.close();
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.StoresUpdated);
    }

    /**
     * Works like updateFavorites, but on the recentlyOrdered flag. getAllStores calls it with the
     * remote recent stores, and clearCache calls it with an empty list to clear them all.
     */
    public static void markRecentlyOrdered(final List<Store> recentStores) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        for(StoreRecord storeItem : realm.where(StoreRecord.class).equalTo("recentlyOrdered", true).findAll()){
            storeItem.setRecentlyOrdered(false);
        }
        for(Store liveStore : recentStores){
            StoreRecord dbStoreItem = realm.where(StoreRecord.class).equalTo("storeNumber", liveStore.getStoreNumber()).findFirst();
            if(dbStoreItem != null) dbStoreItem.setRecentlyOrdered(true);
        }

        realm.commitTransaction();
        realm.close();
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.StoresUpdated);
    }

    @Override
    public List<Disclaimer> getStoreDisclaimers(Store store) throws JSONException {
        // Disclaimers are keyed by the store's order id, not by its storeId.
        List<DisclaimerJson> disclamiers = RestaurantService.getDisclaimers(store.getStoreOrderId());
        final List<Disclaimer> newDiscs = new ArrayList<>();

        // Observable.from without a scheduler emits synchronously on this thread, so newDiscs is
        // complete before the return.
        Observable.from(disclamiers).forEach(new Action1<DisclaimerJson>() {
            @Override
            public void call(DisclaimerJson o) {
                // Each DisclaimerJson is copied field by field: id, name, description, url.
                newDiscs.add(new Disclaimer(o.id, o.name, o.description, o.url));
            }
        });
        return newDiscs;
    }

    @Override
    public Store getStoreForFavorite(FavoriteOrder favoriteOrder, CacheMode mode) {
        // The favourite order's vendorId is used as the storeId.
        return getStoreById(favoriteOrder.vendorId, mode);
    }

    @Override
    public Store getStoreById(long storeId, CacheMode mode) {
        Store store;
        // Cached lookup tries the in-memory map first, then the Realm row with a matching storeId,
        // and yields null if neither has the store.
        if(mode == CacheMode.CachedData) {
            if (cacheEnabled) {
                store = storeCache.get(storeId);
            }
            else {
                store = null;
            }
            if (store == null) {
                Realm realm = Realm.getDefaultInstance();
                StoreRecord storeItem = realm.where(StoreRecord.class).equalTo("storeId", storeId).findFirst();
                store = storeItem == null ? null : storeItem.toStore();
                realm.close();
            }
        }
        else {
            // Any mode other than CachedData fetches remotely and upserts the row, so later
            // CachedData lookups find it.
            StoreJson jsonStore = RestaurantService.getRestaurant(storeId);
            store = jsonStore.toStore();

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.insertOrUpdate(new StoreRecord(store));
            realm.commitTransaction();
            realm.close();

            if (cacheEnabled) {
                storeCache.put(storeId, jsonStore.toStore());
            }
        }

        return store;
    }

    @Override
    public List<Store> getNearbyStores(CacheMode mode) {
        // With CachedData this returns the favorite-flagged rows, but only for an authenticated
        // user; otherwise it returns an empty list.
        if(mode == CacheMode.CachedData) {
            ArrayList<Store> storeList = new ArrayList<>();

            if (AppInitializer.getInstance().isAuthenticated()) {
                Realm realm = Realm.getDefaultInstance();
                List<Store> results = CollectionUtils.mapList(
                        realm.where(StoreRecord.class).equalTo("isFavorite", true).findAll(),
                        StoreRecord::toStore
                );

                realm.close();
                return results;
            }
            else {
                return storeList;
            }
        }

        // The remote path costs one favourite-locations call plus one getRestaurant call per
        // favourite, because each vendor is fetched through getStoreById with OriginalData.
        VendorSummary[] vendorSummaries = FavouriteLocationApi.getFavouriteLocations(AppInitializer.getInstance().getToken(getProviderId()));

        ArrayList<Store> vendors = new ArrayList<>();

        for (VendorSummary vendorSum : vendorSummaries) {
            // getStoreById writes each vendor's row here, before updateFavorites runs. That order
            // lets a store that was missing from Realm still receive its favorite flag.
            Store vendor = getStoreById(vendorSum.vendorId, CacheMode.OriginalData);
            vendor.setFavorite(true);
            vendors.add(vendor);
        }

        updateFavorites(vendors);
        return vendors;
    }

    @Override
    public List getStoreHours(Store store, String startDate, String endDate) {
        // The start and end date strings go to the service unchanged, and the result is returned
        // as a raw List.
        return Arrays.asList(RestaurantService.getAvailableTimes(store.getStoreId(), startDate, endDate));
    }

    @Override
    public Store getStoreByName(String name, CacheMode mode) {
        Store store;
        if(mode == CacheMode.CachedData) {
            Realm realm = Realm.getDefaultInstance();
            // The name argument is matched against the storeNumber column. This lookup bypasses
            // storeCache in both modes.
            StoreRecord storeItem = realm.where(StoreRecord.class).equalTo("storeNumber", name).findFirst();
            store = storeItem == null ? null : storeItem.toStore();
            realm.close();
        }
        else {
            StoreJson jsonStore = RestaurantService.getRestaurantByRef(name);
            store = jsonStore.toStore();

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.insertOrUpdate(new StoreRecord(store));
            realm.commitTransaction();
            realm.close();
        }
        return store;

    }

    @Override
    public Store getStoreForOrder(RecentOrder recentOrder, CacheMode mode) {
        // The recent order's vendorId is used as the storeId.
        return getStoreById(recentOrder.vendorId, mode);
    }

    @Override
    public void clearCache() {
        // Only the two flags are reset, each with its own broadcast. Store rows and storeCache are
        // kept.
        markRecentlyOrdered(new ArrayList<>());
        updateFavorites(new ArrayList<>());
    }

    @Override
    public StoreSchedule[] getScheduleForDay(final Store store, int days, CacheMode mode) {
        Date today = Calendar.getInstance().getTime();
        final ScheduleType types[] = ScheduleType.values();
        // The range end is today plus days times 86,400,000 ms. For example, days = 7 gives 7 × 24
        // hours later, and days = 0 makes the start and end strings the same.
        Date newDate = new Date(today.getTime() + (86400000L * days));
        try {

            DateFormat outputFormat = FormatUtils.createDateFormat("yyyyMMdd");
            StoreScheduleJson[] jsonSchedules = RestaurantService.getCalendar(store.getStoreId(), outputFormat.format(today), outputFormat.format(newDate));
            // There is one slot per ScheduleType, in values() order. A slot stays null when no
            // entry has that type, and if several entries share a type the last one emitted
            // overwrites the others.
            final StoreSchedule[] schedules = new StoreSchedule[types.length];
            for (int i = 0; i < types.length; i++) {
                // b is a final copy of i, so the anonymous classes below can capture the current
                // index.
                final int b = i;
                    Observable.from(jsonSchedules).filter(new Func1<StoreScheduleJson, Boolean>() {
                    @Override
                    public Boolean call(StoreScheduleJson StoreScheduleJson) {
                        return StoreScheduleJson.type.equals(types[b].getValue());
                    }
                }).subscribe(new Action1<StoreScheduleJson>() {
                    @Override
                    public void call(StoreScheduleJson storeScheduleJson) {
                        schedules[b] = storeScheduleJson.toStoreSchedule(store.getStoreOrderId());

                    }
                });

            }
            return schedules;
        } catch (Exception e) {
            Logger.logException(e);
            // The exception is logged and then rethrown unchanged, so callers still see the
            // original failure.
            throw e;
        }
    }

    public String getProviderId() {
        // Used as the token key in every AppInitializer.getToken call in this class.
        return "olo";
    }

    @Override
    public void selectStore(Store store) {
        // Removes the store from the remote favourite locations first. If that call throws, the
        // Store object and the Realm row keep their flags. Unlike updateFavorites, no broadcast
        // follows.
        FavouriteLocationApi.deleteFavouriteLocation(store.getStoreId(), AppInitializer.getInstance().getToken(getProviderId()));
        store.setFavorite(false);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        StoreRecord storeItem = realm.where(StoreRecord.class).equalTo("storeNumber", store.getStoreNumber()).findFirst();
        if(storeItem != null){
            storeItem.setFavorite(false);
        }
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void refreshStore(Store store) throws JSONException {
        // Mirrors selectStore: it creates the remote favourite first, then sets the flag on the
        // object and on the row that has the same storeNumber.
        FavouriteLocationApi.createFavouriteLocation(store.getStoreId(), AppInitializer.getInstance().getToken(getProviderId()));
        store.setFavorite(true);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        StoreRecord storeItem = realm.where(StoreRecord.class).equalTo("storeNumber", store.getStoreNumber()).findFirst();
        if(storeItem != null){
            storeItem.setFavorite(true);
        }
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public List<Store> getAllStores(CacheMode mode) {
        // Cached favorites are read in both modes so that results can be marked as favorite by
        // name equality. They come back empty when the user is not authenticated.
        final List<Store> nearbyStores = getNearbyStores(CacheMode.CachedData);
        if (mode == CacheMode.CachedData) {
            List<Store> storeList = new ArrayList<>();

            if (AppInitializer.getInstance().isAuthenticated()) {
                Realm realm = Realm.getDefaultInstance();
                // toBlocking().first() collects the mapped list synchronously, so every row is
                // converted before the realm is closed.
                storeList = Observable.from(realm.where(StoreRecord.class).equalTo("recentlyOrdered", true).findAll()).map(new Func1<StoreRecord, Store>() {
                    @Override
                    public Store call(StoreRecord item) {
                        Store store = item.toStore();
                        for(Store nearbyStore : nearbyStores){
                            if(store.getName().equals(nearbyStore.getName())){
                                store.setFavorite(true);
                                break;
                            }
                        }
                        return store;
                    }
                }).toList().toBlocking().first();
                realm.close();
                return storeList;
            }
            else {
                return storeList;
            }
        }


        // Recent orders whose store is null are skipped. Duplicates are dropped with
        // List.contains, so Store.equals decides what counts as the same store; orders for A, A, B
        // give [A, B].
        List<RecentOrder> alleVex = createRemoteSource().getAlleVex(mode);
        final List<Store> storeList = new ArrayList<>();
        Observable.from(alleVex).forEach(new Action1<RecentOrder>() {
            @Override
            public void call(RecentOrder recentOrder) {
                Store store = recentOrder.store;
                if(store != null && !storeList.contains(store)) {
                    for (Store nearbyStore : nearbyStores) {
                        if (store.getName().equals(nearbyStore.getName())) {
                            store.setFavorite(true);
                            break;
                        }
                    }
                    storeList.add(store);
                }
            }
        });
        // The deduplicated remote list then resets the recentlyOrdered flags in Realm.
        markRecentlyOrdered(storeList);
        return storeList;
    }

    /**
     * Returns the stores within {@code proximity} miles of the given coordinates.
     * Cached results are sorted by distance; remote results are marked as favorite
     * when they match a cached favorite store.
     */
    @Override
    public List<Store> getStoresNearLocation(double latitude, double longitude, double proximity, CacheMode mode) {
        if(mode == CacheMode.CachedData){
            final Location location = new Location("Search Location");
            location.setLatitude(latitude);
            location.setLongitude(longitude);

            // The distance check is inclusive: with proximity 5, stores at 2 and 5 miles are kept
            // and a store at 7 miles is dropped. Distance is computed again on each comparison
            // during the sort.
            List<Store> storeList = CollectionUtils.filterList(
                    loadCachedStores(),
                    (store)-> store.milesToLocation(location) <= proximity
            );

            Collections.sort(storeList, (store1, store2)-> {
                return Double.compare(store1.milesToLocation(location), store2.milesToLocation(location));
            });

            return storeList;
        }

        // Remote results are returned in service order. They are neither sorted nor written to
        // Realm.
        StoreJson[] storeArr = RestaurantService.getRestaurantsNear((float) latitude, (float) longitude, (float) proximity, 100);
        ArrayList<Store> stores = new ArrayList<>();
        // When the user is not authenticated this list is empty, so no remote result is marked as
        // favorite.
        final List<Store> nearbyStores = getNearbyStores(CacheMode.CachedData);

        Observable.from(storeArr).forEach(new Action1<StoreJson>() {
            @Override
            public void call(StoreJson storeJson) {
                Store store = storeJson.toStore();
                for(Store nearbyStore : nearbyStores){
                    if(store.getName().equals(nearbyStore.getName())){
                        store.setFavorite(true);
                        break;
                    }
                }
                stores.add(store);
            }
        });
        return stores;
    }
}
