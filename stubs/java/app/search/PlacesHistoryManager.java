/*
 * Stand-in for the Mapbox Search SDK's place-search history (the SDK is not served): the history
 * is kept in memory for this run, and clearing it empties it.
 */
package app.search;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import kotlin.Unit;

public interface PlacesHistoryManager {

    static PlacesHistoryManager getInstance() {
        return Local.INSTANCE;
    }

    PlacesCache getGeoPlacesCache();

    /** The places searched for, newest last. */
    final class PlacesCache {
        private final List<Object> records = new ArrayList<>();

        public synchronized void add(Object record) {
            records.add(record);
        }

        public synchronized List<Object> getRecords() {
            return new ArrayList<>(records);
        }

        public synchronized void clear(ResultCallback<Unit> callback) {
            records.clear();
            callback.onSuccess(Unit.INSTANCE);
        }
    }

    final class Local implements PlacesHistoryManager {
        static final Local INSTANCE = new Local();
        private final PlacesCache cache = new PlacesCache();

        @Override
        public PlacesCache getGeoPlacesCache() {
            return cache;
        }
    }
}
