/*
 * Implements Helper and adds no members of its own.
 */
package search.core;

public final class EmptyHelper implements Helper {
}
