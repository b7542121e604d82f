/*
 * Keeps one value fixed at construction; getValue is final, so no subclass can change what it
 * returns.
 */
package core.holder;

import app.location.FormField;

public abstract class ValueHolder<T> implements FormField {

	private final T value;

	public ValueHolder(T value) {
		this.value = value;
	}

	final public T getValue() {
		return value;
	}

}
