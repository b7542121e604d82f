/*
 * Eleven place kinds; ordinal() follows declaration order, with COUNTRY first.
 */
package app.search;

public enum PlaceType {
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
    CATEGORY
}
