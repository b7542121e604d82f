/*
 * Marker interface that narrows ScopedProvider and adds no methods of its own.
 */
package app.inject;

public interface SingletonScopedProvider extends ScopedProvider {
}
