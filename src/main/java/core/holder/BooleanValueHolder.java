/*
 * Stores one boolean, boxed, as the immutable value that getValue returns.
 */
package core.holder;

public final class BooleanValueHolder extends ValueHolder {
	public BooleanValueHolder(boolean value) {
		super(value);
	}
}
