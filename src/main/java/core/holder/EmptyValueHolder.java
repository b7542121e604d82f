/*
 * Base class that fixes the held value as null, so getValue always returns null.
 */
package core.holder;

public abstract class EmptyValueHolder extends ValueHolder {
    protected EmptyValueHolder() {
        super(null);
    }
}
