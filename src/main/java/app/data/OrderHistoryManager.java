/*
 * Singleton that answers order-history lookups by passing the cache mode and the user id from
 * initialize to SearchRepository.searchProducts, and forwards cache clearing to that repository.
 * Later initialize calls are ignored, so the id stays the one given first.
 */
package app.data;

import java.util.List;

import app.checkout2.SearchRepository;
import logging.Logger;
import app.model.CacheMode;

public class OrderHistoryManager {

    private static OrderHistoryManager instance;

    private SearchRepository repository;

    private final String userId;

    public static void initialize(String id, SearchRepository repository) {
        if (instance != null) {
            Logger.warn("Instance is already initialized");
            return;
        }
        instance = new OrderHistoryManager(id, repository);

    }

    public static OrderHistoryManager getInstance() {
        return instance;
    }

    private OrderHistoryManager(String id, SearchRepository repository) {
        userId = id;
        this.repository = repository;
    }

    public List getHistory(CacheMode cacheMode) {
        return repository.searchProducts(cacheMode, userId);
    }


    public void clearCache() {
        repository.clearCache();
    }
}
