package geo.address;

/**
 * One section of a sectioned list.
 */
public final class ListSection {
}
