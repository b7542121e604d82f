/*
 * Refreshes the cached store list from the restaurant service and broadcasts MetaDataUpdated;
 * lookupBasket returns null on both of its paths.
 */
package app.basket2;

import com.seltatix.DrabeLioCoreSDK.Models.BasketLookupResult;
import com.seltatix.olosdk.Services.RestaurantService;

import app.checkout2.BasketLookup;
import app.model.CacheMode;
import app.model.DataEvent;
import app.util.BroadcastHelper;
import app.util.RealmManager;

public class MetaDataRepository implements BasketLookup {

    @Override
    public BasketLookupResult lookupBasket(CacheMode searchCriteria) {
        // A cached request skips the network fetch and the broadcast.
        if (searchCriteria == CacheMode.CachedData) {
            return null;
        }
        StoreRepository.cacheStores(RestaurantService.getRestaurants());

        BroadcastHelper.sendLocalBroadcastAction(RealmManager.context, DataEvent.MetaDataUpdated);
        return null;
    }
}
