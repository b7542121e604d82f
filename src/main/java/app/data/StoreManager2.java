/*
 * Finds, caches and selects stores through a primary StoreRepository. When secondaryRepository is
 * set, hours, disclaimers and schedules come from it, and order-linked stores are merged onto
 * primary Store objects with applySecondaryStore. The two search methods query at growing radii in
 * miles until a store turns up, then sort by distance and compute LatLngBounds with boundsFor.
 * Selecting or refreshing a store broadcasts DataEvent.StoresUpdated. Search tuning lives in
 * public static fields, so changing them alters all later searches.
 */
package app.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.checkout2.StoreRepository;
import app.geo.LocationHelper;
import logging.Logger;
import app.model.CacheMode;
import app.model.DataEvent;
import app.util.BroadcastHelper;
import app.util.RealmManager;
import org.json.JSONException;
import rx.Observable;

public class StoreManager2 {
    private static StoreManager2 instance;
    private StoreRepository repository;
    /**
     * When null, every method below uses repository alone.
     */
    private StoreRepository secondaryRepository;
    public static boolean useSecondaryRepository;
    /**
     * Miles-to-meters factor: SphericalUtil distances are in meters, while the search radii here
     * are in miles.
     */
    public static double METERS_PER_MILE = 1609.34d;
    public static double METERS_PER_KM = 1000.0d;
    /**
     * In miles: the first radius for findNearbyStoresByLocation, and its radius when no store is
     * found.
     */
    public static double defaultSearchRadius = 30.0d;
    /**
     * Step i of a search adds radiusStep × i miles; see radiusSteps.
     */
    public static double radiusStep = 10.0d;
    /**
     * Cap applied only by findNearbyStoresByLocation.
     */
    public static int maxResults = 10;
    /**
     * getTimeFormats returns this array itself, so a caller's change to it shows up in later
     * calls.
     */
    private String[] timeFormats = new String[]{"h:mmaa", "h:mm:ssaa", "yyyyMMdd hh:mm", "H:mm", "H:mm:ss", "yyyyMMdd HH:mm"};


    public static void initialize(StoreRepository repository) {
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }
        instance = new StoreManager2(repository);

    }

    /**
     * meters is taken as miles and converted: 30 becomes 30 × 1609.34 = 48280.2 m. With no stores
     * the result is LocationHelper.boundsAround for that radius around the point; otherwise it is
     * the bounds enclosing all stores.
     */
    private LatLngBounds boundsFor(List<Store> stores, double latitude, double longitude, double meters) {
        double searchRadiusInMeters = meters * METERS_PER_MILE;
        if (stores.isEmpty()) {
            return LocationHelper.boundsAround(new LatLng(latitude, longitude), searchRadiusInMeters);
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<LatLng> points = new ArrayList<LatLng>();
        for (Store store : stores) {
            LatLng latLng = new LatLng(store.getLatitude(), store.getLongitude());
            points.add(latLng);
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        // If the enclosing bounds' center-to-northeast distance is under the radius, they are
        // replaced by the radius bounds around the point. Example: stores within 2 miles with
        // radius 30 give the 30-mile bounds.
        if (SphericalUtil.computeDistanceBetween(bounds.getCenter(), bounds.northeast) < searchRadiusInMeters)
            bounds = LocationHelper.boundsAround(new LatLng(latitude, longitude), searchRadiusInMeters);
        return bounds;
    }

    /**
     * Returns radiusStep × 1 up to radiusStep × count: count 3 gives [10, 20, 30], count 0 gives
     * an empty array, and a negative count throws NegativeArraySizeException.
     */
    private Double[] radiusSteps(int count) {
        Double[] ret = new Double[count];
        for (int i = 1; i <= count; i++) {
            ret[i - 1] = radiusStep * i;
        }
        return ret;
    }

    private List asList(List stores) {
        return stores;
    }

    public static StoreManager2 getInstance() {
        return instance;
    }

    /**
     * Public, so instances can exist outside initialize, but getInstance returns only the one
     * initialize created.
     */
    public StoreManager2(StoreRepository repository) {
        this.repository = repository;
    }

    /**
     * Sorts in place, nearest first by milesToLocation. Collections.sort is stable, so ties keep
     * their order, and the list must support set. A null location leaves the order as it is.
     */
    private void sortByDistance(List<Store> stores, final Location currentLocation) {
        if (currentLocation != null)
            Collections.sort(stores, new Comparator<Store>() {
                @Override
                public int compare(Store store, Store s2) {
                    return Double.compare(store.milesToLocation(currentLocation), s2.milesToLocation(currentLocation));
                }
            });
    }

    private void sortByCurrentLocation(List<Store> stores) {
        // Blocks the calling thread until the last-known-location observable emits or completes.
        if (LocationHelper.isLocationAvailable(RealmManager.context)) {
            // a location with the placeholder provider means no location was found
            Location location = LocationHelper.lastKnownLocation(RealmManager.context)
                    .toBlocking()
                    .firstOrDefault(new Location("Acme"));
            if (!location.getProvider().equals("Acme")) {
                sortByDistance(stores, location);
            }
        }
    }

    public void updateStore(Store store) throws JSONException {
        repository.refreshStore(store);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.StoresUpdated);
    }

    /**
     * Mutates and returns the same Store; the secondary lookup keys on the store number.
     */
    public Store applySecondaryStore(Store store, CacheMode cacheMode) {
        if (this.secondaryRepository != null) {
            store.applySecondaryStore(this.secondaryRepository.getStoreByName(store.getStoreNumber(), cacheMode));
        }
        return store;
    }

    public List getStores(CacheMode cacheMode) {
        return asList(repository.getNearbyStores(cacheMode));
    }

    public String[] getTimeFormats() {
        return this.timeFormats;
    }

    public List getStoreHours(Store store, String startDate, String endDate) {
        if (this.secondaryRepository != null) {
            return this.secondaryRepository.getStoreHours(store, startDate, endDate);
        }
        return this.repository.getStoreHours(store, startDate, endDate);
    }

    public List getDisclaimers(Store store, CacheMode cacheMode) throws JSONException {
        if (this.secondaryRepository != null) {
            return this.secondaryRepository.getStoreDisclaimers(store);
        }
        return this.repository.getStoreDisclaimers(store);
    }

    /**
     * The secondary store's number selects the primary repository's store, which gets the
     * secondary data merged in; the returned object is the primary one.
     */
    public Store getStoreForFavorite(FavoriteOrder favoriteOrder, CacheMode cacheMode) {
        if (this.secondaryRepository != null) {
            Store primaryStore = this.secondaryRepository.getStoreForFavorite(favoriteOrder, cacheMode);
            Store cachedStore = this.repository.getStoreByName(primaryStore.getStoreNumber(), cacheMode);
            cachedStore.applySecondaryStore(primaryStore);
            return cachedStore;
        }
        return this.repository.getStoreForFavorite(favoriteOrder, cacheMode);
    }

    public Store getStoreForRecent(RecentOrder recentOrder, CacheMode cacheMode) {
        if (this.secondaryRepository != null) {
            Store primaryStore = this.secondaryRepository.getStoreForOrder(recentOrder, cacheMode);
            Store cachedStore = this.repository.getStoreByName(primaryStore.getStoreNumber(), cacheMode);
            cachedStore.applySecondaryStore(primaryStore);
            return cachedStore;
        }
        return this.repository.getStoreForOrder(recentOrder, cacheMode);
    }

    public Store getStoreByNumber(String storeNumber, CacheMode cacheMode) {
        return this.repository.getStoreByName(storeNumber, cacheMode);
    }

    /**
     * The primary list is extended in place with secondary stores it does not already contain per
     * Store.equals. Example: primary [A, B] and secondary [B, C] give [A, B, C].
     */
    public List getAllStores(CacheMode cacheMode) {
        if (this.secondaryRepository != null) {
            List primaryStores = this.repository.getAllStores(cacheMode);
            List<Store> secondaryStores = this.secondaryRepository.getAllStores(cacheMode);
            for (Store store : secondaryStores) {
                if (!primaryStores.contains(store)) {
                    primaryStores.add(store);
                }
            }
            return asList(primaryStores);
        }
        return asList(this.repository.getAllStores(cacheMode));
    }

    public void saveStore(Store store) {
        repository.selectStore(store);
        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.StoresUpdated);
    }

    public void clearStores() {
        repository.clearCache();
    }


    public Store getStoreById(long storeId, CacheMode cacheMode) {
        return repository.getStoreById(storeId, cacheMode);
    }

    /**
     * Schedules come from the secondary repository for its own Store with the same number, not for
     * the Store passed in.
     */
    public StoreSchedule[] getStoreSchedules(Store store, int modifiedDateKey, CacheMode cacheMode) {
        if (this.secondaryRepository != null) {
            Store secondaryStore = this.secondaryRepository.getStoreByName(store.getStoreNumber(), cacheMode);
            return this.secondaryRepository.getScheduleForDay(secondaryStore, modifiedDateKey, cacheMode);
        }
        return this.repository.getScheduleForDay(store, modifiedDateKey, cacheMode);
    }

    /**
     * Same as searchStoresInBounds with sorting on.
     */
    public StoreSearchResult findNearbyStores(LatLngBounds bounds, CacheMode cacheMode, int numberOfSteps) {
        return searchStoresInBounds(bounds, cacheMode, numberOfSteps, true);
    }

    /**
     * The first query uses the radius r taken from the bounds (SphericalUtil.computeDistanceBetween from center to northeast
     * corner, over METERS_PER_MILE). Each empty result widens it by the next step. With 3 steps,
     * queries run at r, r+10 and r+30; r+60 is computed but never queried. Zero steps means no
     * query and an empty list.
     */
    public StoreSearchResult searchStoresInBounds(LatLngBounds bounds, CacheMode cacheMode, int numberOfSteps, boolean sort) {
        LatLng center = bounds.getCenter();
        double searchRadius = SphericalUtil.computeDistanceBetween(bounds.getCenter(), bounds.northeast) / METERS_PER_MILE;
        List<Store> stores = new ArrayList<>();
        boolean didSearchBeyondBounds = false;
        Double[] radiusSteps = radiusSteps(numberOfSteps);
        int i = 0;
        while (i < radiusSteps.length) {
            stores = repository.getStoresNearLocation(center.latitude, center.longitude, searchRadius, cacheMode);
            if (!stores.isEmpty()) {
                break;
            }
            // Marks that the radius has grown past the one taken from bounds.
            didSearchBeyondBounds = true;
            searchRadius += radiusSteps[i];
            i++;
        }
        if (sort) {
            sortByCurrentLocation(stores);
        }
        // If stores were found on the first query, or not at all, the caller's bounds come back
        // unchanged. If found after widening, bounds are rebuilt from searchRadius, which is in
        // miles as boundsFor expects.
        if (didSearchBeyondBounds && !stores.isEmpty()) {
            bounds = boundsFor(stores, center.latitude, center.longitude, searchRadius);
        }
        return new StoreSearchResult(asList(stores), bounds);

    }


    /**
     * location must be non-null; it is both the search center and the reference for sorting.
     */
    public StoreSearchResult findNearbyStoresByLocation(Location location, CacheMode cacheMode, int numberOfSteps) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        double searchRadius = defaultSearchRadius;
        List<Store> stores = new ArrayList<>();
        Double[] radiusSteps = radiusSteps(numberOfSteps);
        // Example with 3 steps and the defaults: queries run at 30, 40 and 60 miles, stopping at
        // the first non-empty result; 0 steps runs none.
        for (int i = 0; i < radiusSteps.length; i++) {
            stores = repository.getStoresNearLocation(latitude, longitude, searchRadius, cacheMode);
            if (!stores.isEmpty()) {
                break;
            }
            searchRadius += radiusSteps[i];
        }
        // Sorted before truncating, so the nearest maxResults stores are the ones kept.
        sortByDistance(stores, location);
        if (stores.size() > maxResults) {
            stores = Observable.from(stores)
                    .take(maxResults)
                    .toList()
                    .toBlocking()
                    .first();
        }
        // On a hit, searchRadius is the radius that found stores, since the loop breaks before
        // adding the step: a hit on the second query gives 40. With no stores it has grown past
        // every query, so the default 30 is used.
        double radius = searchRadius;
        if (stores.isEmpty()) {
            radius = defaultSearchRadius;
        }
        LatLngBounds bounds = boundsFor(stores, latitude, longitude, radius);
        return new StoreSearchResult(asList(stores), bounds);
    }

    /**
     * Both paths end in a StoresUpdated broadcast; favorites go through selectStore, all others
     * through refreshStore.
     */
    public void saveStoreByFavorite(Store store) throws JSONException {
        if (store.isFavorite()) {
            saveStore(store);
        } else {
            updateStore(store);
        }
    }
}
