/*
 * Repository contract searching products by query under a CacheMode; returns a raw List.
 */
package app.checkout2;

import java.util.List;

import app.model.CacheMode;

public interface SearchRepository extends BaseRepository {
    List searchProducts(CacheMode cacheMode, String query);
}
