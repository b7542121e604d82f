/*
 * A Flag that wraps the given Boolean in a BooleanHolder held in a final field.
 */
package app.shim;

import app.holder.BooleanHolder;

public class Toggle implements Flag {

    private final BooleanHolder delegate;

    public Toggle(Boolean delegate) {
        this.delegate = new BooleanHolder(delegate);
    }

}
