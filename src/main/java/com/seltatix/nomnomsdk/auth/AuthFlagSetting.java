/*
 * Holds a single boolean through ValueHolder, as its own final type.
 */
package com.seltatix.nomnomsdk.auth;

import core.holder.ValueHolder;

public final class AuthFlagSetting extends ValueHolder {
    public AuthFlagSetting(final boolean value) {
        super(value);
    }
}
