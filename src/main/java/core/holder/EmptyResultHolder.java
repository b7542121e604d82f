/*
 * Base class whose getValue always returns null, because the final value field is set to null.
 */
package core.holder;

public abstract class EmptyResultHolder extends ValueHolder {

    protected EmptyResultHolder() {
        super(null);
    }

}
