package search.core;

/**
 * Marks a search helper.
 */
public interface Helper {
}
