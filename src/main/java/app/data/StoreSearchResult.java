/*
 * Pairs a store list with the LatLngBounds computed for it by StoreManager2's searches; both
 * fields are public and can be reassigned.
 */
package app.data;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class StoreSearchResult {
    public List stores;
    public LatLngBounds bounds;

    public StoreSearchResult(List stores, LatLngBounds bounds) {
        this.stores = stores;
        this.bounds = bounds;
    }
}
