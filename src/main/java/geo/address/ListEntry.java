package geo.address;

/**
 * One row of a sectioned list.
 */
public final class ListEntry {
}
