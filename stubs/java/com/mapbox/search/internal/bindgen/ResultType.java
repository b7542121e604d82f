// Stand-in for Mapbox search's ResultType (mapbox-search-android, not served): the kinds the app maps.
package com.mapbox.search.internal.bindgen;

public enum ResultType {
    COUNTRY,
    REGION,
    POSTCODE,
    DISTRICT,
    PLACE,
    LOCALITY,
    NEIGHBORHOOD,
    STREET,
    ADDRESS,
    POI,
    BLOCK,
    UNKNOWN
}
