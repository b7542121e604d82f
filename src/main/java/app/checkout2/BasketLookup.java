/*
 * Single-method repository contract returning a BasketLookupResult for a given CacheMode.
 */
package app.checkout2;

import com.seltatix.DrabeLioCoreSDK.Models.BasketLookupResult;

import app.model.CacheMode;

/**
 * Repository for basket lookup operations
 */
public interface BasketLookup extends BaseRepository {
    BasketLookupResult lookupBasket(CacheMode cacheMode);
}
