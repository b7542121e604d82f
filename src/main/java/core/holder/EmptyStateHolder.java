/*
 * Base class whose final value is null, so getValue always returns null.
 */
package core.holder;

public abstract class EmptyStateHolder extends ValueHolder {

    protected EmptyStateHolder() {
        super(null);
    }

}
