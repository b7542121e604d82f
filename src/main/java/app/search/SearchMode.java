/*
 * Three search modes: GEOCODING, SBS and SEARCH_BOX.
 */
package app.search;

public enum SearchMode {
    GEOCODING,
    SBS,
    SEARCH_BOX
}
