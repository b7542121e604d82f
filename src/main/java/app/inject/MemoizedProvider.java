package app.inject;

import dagger.internal.Preconditions;

/**
 * A scoped provider that caches the object provided by another provider.
 */
public final class MemoizedProvider implements ScopedProvider {
    /**
     * Sentinel for "not computed yet", so a null result from the delegate is cached too.
     */
    private static final Object unsetMarker = new Object();

    /**
     * Delegate provider will be set to null after creating {@link #cachedValue}.
     */
    private volatile ScopedProvider delegate;

    /**
     * Cached value will be set to null if delegate returns null.
     */
    private volatile Object cachedValue = unsetMarker;

    private MemoizedProvider(ScopedProvider delegate) {
        this.delegate = delegate;
    }

    public static ScopedProvider memoize(ScopedProvider delegate) {
        Preconditions.checkNotNull(delegate);
        // An already memoized provider is returned as is, avoiding a second wrapper.
        return (delegate instanceof MemoizedProvider) ? delegate : new MemoizedProvider(delegate);
    }

    /**
     * A reentrant get on the same thread may already have stored a value. The two results must be
     * the same instance or this throws.
     */
    private static Object resolveValue(Object oldValue, Object newValue) {
        if (oldValue == unsetMarker) {
            return newValue;
        } else if (oldValue == newValue) {
            return newValue;
        } else {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + oldValue + " & " + newValue + ". This is likely "
                    + "due to a circular dependency.");
        }
    }

    @Override
    public Object get() {
        Object result = cachedValue;
        // Fully initialized.
        if (result != unsetMarker) {
            return result;
        }

        synchronized (this) {
            // Another thread may have set the value while this one waited for the lock.
            result = cachedValue;
            if (result == unsetMarker) {
                result = delegate.get();
                cachedValue = resolveValue(cachedValue, result);

                // cachedValue never goes back to the marker, so the delegate is never read again.
                delegate = null;
            }
            return result;
        }
    }
}
