package app.dashboard;

import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

/**
 * What a favourite order's row (app.orders.FavoriteOrderViewHolder) asks of the screen that lists
 * it (app.allevex.AlleVexFragment).
 */
public interface FavoriteOrderListener {
    /** Calls the store. */
    void onStoreUpdated(Store store);

    /** Asks to remove the favourite. */
    void onFavoriteOrderSelected(FavoriteOrder order);

    /** Starts a basket from the favourite. */
    void onFavoriteOrderDeleted(FavoriteOrder order);

    /** Opens the store on a map. */
    void onStoreSelected(Store store);
}
