/*
 * Four result tab kinds: BASIC, PHOTOS, VENUE and VISIT.
 */
package app.search;

public enum ResultTab {
    BASIC,
    PHOTOS,
    VENUE,
    VISIT
}
