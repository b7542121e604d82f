// Stand-in for Mapbox search's core engine interface (mapbox-search-android, not served): the type
// that app/search/SearchEngineFactory takes.
package com.mapbox.search.internal.bindgen;

public interface SearchEngineInterface {
}
