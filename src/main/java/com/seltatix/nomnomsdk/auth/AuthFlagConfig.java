/*
 * Final ValueHolder subclass that wraps one boolean and passes it straight to super.
 */
package com.seltatix.nomnomsdk.auth;

import core.holder.ValueHolder;

public final class AuthFlagConfig extends ValueHolder {
    public AuthFlagConfig(final boolean value) {
        super(value);
    }
}
