/*
 * Enumerates address levels from COUNTRY through POI, plus UNKNOWN; ordinals follow the declared
 * order.
 */
package geo.address;

public enum AddressLevel {
    COUNTRY,

    REGION,

    POSTCODE,

    BLOCK,

    DISTRICT,

    PLACE,

    LOCALITY,

    NEIGHBORHOOD,

    STREET,

    ADDRESS,

    POI,

    UNKNOWN,
}
