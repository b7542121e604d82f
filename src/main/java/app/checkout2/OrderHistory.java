/*
 * Repository contract for past orders and saved favorites: listing orders under a CacheMode,
 * cancelling, rebuilding a basket from a past order, saving, creating and removing favorites, and
 * linking an order to its store.
 */
package app.checkout2;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.List;

import app.model.CacheMode;

import org.json.JSONException;

/**
 * Repository for order history and favorites
 */
public interface OrderHistory extends BaseRepository {
    /**
     * Despite the name, elements are FavoriteOrder; getAlleVex is the method returning RecentOrder
     * elements.
     */
    List<FavoriteOrder> getRecentOrders(CacheMode cacheMode);

    RecentOrder cancelOrder(RecentOrder recentOrder);

    /**
     * Like the BasketManager builders, this can fail with DrabeLioException as well as
     * JSONException.
     */
    Basket createBasketFromHistory(RecentOrder recentOrder) throws DrabeLioException, JSONException;

    List<RecentOrder> getAlleVex(CacheMode cacheMode);

    FavoriteOrder saveFavorite(RecentOrder order, String name) throws DrabeLioException, JSONException;

    FavoriteOrder createFavoriteOrder(String uuid, String basketGuid) throws JSONException;

    void removeFavorite(FavoriteOrder favorite);

    /**
     * Raw List, unlike the typed lists above.
     */
    List getOrdersByStatus(CacheMode cacheMode, boolean isRefreshing);

    void setOrderStore(RecentOrder order, Store store);
}
