package core.holder;

/**
 * Represents a value holder that contains null.
 */
public abstract class NullValueHolder extends ValueHolder {

	protected NullValueHolder() {
		// Subclasses always report a null value through getValue.
		super(null);
	}

}
