// Stand-in for Mapbox search's ApiType (mapbox-search-android, not served).
package com.mapbox.search.internal.bindgen;

public enum ApiType {
    GEOCODING,
    SEARCH_BOX
}
