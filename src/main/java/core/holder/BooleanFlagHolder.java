/*
 * Wraps a fixed boolean, boxed into the raw-typed ValueHolder, and returns it from getValue.
 */
package core.holder;

public final class BooleanFlagHolder extends ValueHolder {
    public BooleanFlagHolder(boolean value) {
        super(value);
    }
}
