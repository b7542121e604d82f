package core.holder;

import app.location.FormField;

public abstract class ValueHolder implements FormField {

	/**
	 * Set once in the constructor. getValue is final, so subclasses cannot change it.
	 */
	private final Object value;

	public ValueHolder(Object value) {
		this.value = value;
	}

	final public Object getValue() {
		return value;
	}

}
