// Stand-in for the Iterable SDK's IterableApi (a push and messaging service, not served): it keeps
// whether push is registered and sends nothing anywhere.
package com.iterable.iterableapi;

public class IterableApi {
    private static final IterableApi instance = new IterableApi();

    private boolean pushEnabled = true;

    public static IterableApi getInstance() {
        return instance;
    }

    public void disablePush() {
        pushEnabled = false;
    }
}
