/*
 * Keeps a Store together with its own favorite, recently-ordered and label values: the constructor
 * takes both flags from the store, the setters change them, and toStore writes them back onto the
 * held store.
 */
package app.order.data;

import com.seltatix.DrabeLioCoreSDK.Models.Store;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

import java.util.HashMap;

/**
 * Stored copy of a Store, found by storeId or storeNumber. The favorite and recently-ordered flags
 * and the labels are the record's own and are put on the store that toStore hands back.
 */
public class StoreRecord extends BaseStoreRecord {
    @PrimaryKey
    private long storeId;
    private String storeNumber;
    private boolean isFavorite;
    private boolean recentlyOrdered;
    private RealmList<StringPair> labels;
    private Store store;

    public StoreRecord() {
    }

    /**
     * Labels are not taken from the store here; they stay null until setLabels is called.
     */
    public StoreRecord(Store store) {
        this.store = store;
        storeId = store.getStoreId();
        storeNumber = store.getStoreNumber();
        isFavorite = store.isFavorite();
        recentlyOrdered = store.isRecentlyOrdered();
    }

    /**
     * Writes onto and returns the same Store object this record holds, not a copy, so every call
     * overwrites that store's flags.
     */
    public Store toStore() {
        store.setFavorite(isFavorite);
        store.setRecentlyOrdered(recentlyOrdered);
        // Null labels leave the store's labels as they are; when two pairs share a first value,
        // the later pair wins.
        if (labels != null) {
            HashMap<String, String> storeLabels = new HashMap<>();
            for (StringPair pair : labels) {
                storeLabels.put(pair.getFirst(), pair.getSecond());
            }
            store.setLabels(storeLabels);
        }
        return store;
    }

    public long getStoreId() {
        return storeId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isRecentlyOrdered() {
        return recentlyOrdered;
    }

    public void setRecentlyOrdered(boolean recentlyOrdered) {
        this.recentlyOrdered = recentlyOrdered;
    }

    public void setLabels(RealmList<StringPair> labels) {
        this.labels = labels;
    }
}
