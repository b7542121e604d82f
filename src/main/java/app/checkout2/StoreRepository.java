/*
 * Repository contract for finding stores by id, name, proximity, coordinates and radius, or from
 * an order or favorite, most lookups taking a CacheMode. It also selects or refreshes a store and
 * reads its disclaimers, hours and daily schedule.
 */
package app.checkout2;

import com.seltatix.DrabeLioCoreSDK.Models.Disclaimer;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;
import com.seltatix.DrabeLioCoreSDK.Models.StoreSchedule;

import java.util.List;

import app.model.CacheMode;

import org.json.JSONException;

public interface StoreRepository extends BaseRepository {
    List<Store> getAllStores(CacheMode cacheMode);
    Store getStoreById(long id, CacheMode cacheMode);
    Store getStoreByName(String name, CacheMode cacheMode);
    List<Store> getNearbyStores(CacheMode cacheMode);
    List<Store> getStoresNearLocation(double latitude, double longitude, double radius, CacheMode cacheMode);
    void selectStore(Store store);
    void refreshStore(Store store) throws JSONException;
    Store getStoreForOrder(RecentOrder order, CacheMode cacheMode);
    Store getStoreForFavorite(FavoriteOrder favorite, CacheMode cacheMode);

    List<Disclaimer> getStoreDisclaimers(Store store) throws JSONException;
    /**
     * Hours come back as a raw List for the given start and end strings.
     */
    List getStoreHours(Store store, String start, String end);

    /**
     * Returns an array rather than a List.
     */
    StoreSchedule[] getScheduleForDay(Store store, int dayOfWeek, CacheMode cacheMode);
}
